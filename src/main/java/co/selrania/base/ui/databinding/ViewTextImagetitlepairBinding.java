/*
 * Binds the two child views of the view_text_imagetitlepair layout, an image and a title text, to
 * typed fields. Either inflate overload builds the view tree and hands its root to bind, which
 * looks up each child by id and fails with the resource name of the first one it cannot find.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.textview.MaterialTextView;

public final class ViewTextImagetitlepairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgLeading;

  @NonNull
  public final MaterialTextView txtTitle;

  private ViewTextImagetitlepairBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgLeading, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.imgLeading = imgLeading;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextImagetitlepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextImagetitlepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the inflated layout itself while
    // parent, when given, still supplies its layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_text_imagetitlepair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextImagetitlepairBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgLeading;
      AppCompatImageView imgLeading = ViewBindings.findChildViewById(rootView, id);
      if (imgLeading == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, since getRoot
      // returns that type.
      return new ViewTextImagetitlepairBinding((LinearLayout) rootView, imgLeading, txtTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
