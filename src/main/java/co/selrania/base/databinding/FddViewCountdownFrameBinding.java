/*
 * Binds the fdd_view_countdown_frame layout, which inflate adds into an existing parent instead of
 * giving it a root of its own. bind then resolves an image, two line views, a title, a body text
 * and an FddCountdownTimerView by ID under the given root. getRoot returns whatever view bind
 * received, which after inflate is the parent.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.freedataday.countdown.FddCountdownTimerView;

import com.google.android.material.textview.MaterialTextView;

public final class FddViewCountdownFrameBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgFrame;

  @NonNull
  public final View lineVerticalLeft;

  @NonNull
  public final View lineVerticalRight;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final FddCountdownTimerView viewCountdownTimer;

  private FddViewCountdownFrameBinding(@NonNull View rootView, @NonNull AppCompatImageView imgFrame,
      @NonNull View lineVerticalLeft, @NonNull View lineVerticalRight,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtTitle,
      @NonNull FddCountdownTimerView viewCountdownTimer) {
    this.rootView = rootView;
    this.imgFrame = imgFrame;
    this.lineVerticalLeft = lineVerticalLeft;
    this.lineVerticalRight = lineVerticalRight;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
    this.viewCountdownTimer = viewCountdownTimer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FddViewCountdownFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the layout's views to parent
    // and returns parent. The binding is therefore built around parent rather than around a new
    // view.
    inflater.inflate(R.layout.fdd_view_countdown_frame, parent);
    return bind(parent);
  }

  @NonNull
  public static FddViewCountdownFrameBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If imgFrame and lineVerticalLeft are found but
    // lineVerticalRight is not, the break leaves id at R.id.lineVerticalRight and the remaining
    // three lookups are skipped.
    missingId: {
      id = R.id.imgFrame;
      AppCompatImageView imgFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgFrame == null) {
        break missingId;
      }

      id = R.id.lineVerticalLeft;
      View lineVerticalLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineVerticalLeft == null) {
        break missingId;
      }

      id = R.id.lineVerticalRight;
      View lineVerticalRight = ViewBindings.findChildViewById(rootView, id);
      if (lineVerticalRight == null) {
        break missingId;
      }

      id = R.id.txtBody;
      MaterialTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewCountdownTimer;
      FddCountdownTimerView viewCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (viewCountdownTimer == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view; rootView is kept as given, without a
      // cast.
      return new FddViewCountdownFrameBinding(rootView, imgFrame, lineVerticalLeft,
          lineVerticalRight, txtBody, txtTitle, viewCountdownTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
