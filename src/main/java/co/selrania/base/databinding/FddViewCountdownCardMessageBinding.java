/*
 * Binds a two-view layout that inflate places directly into a caller-supplied parent, then binds
 * against that parent. bind requires both a PrimaryButtonView and an FddCountdownFrameView under
 * the root and throws, naming the first one missing. Otherwise it returns a binding whose root is
 * the view passed in.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.freedataday.countdown.FddCountdownFrameView;
import co.selrania.base.ui.component.button.PrimaryButtonView;

public final class FddViewCountdownCardMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PrimaryButtonView btnPrimary;

  @NonNull
  public final FddCountdownFrameView viewCountDownFrame;

  private FddViewCountdownCardMessageBinding(@NonNull View rootView,
      @NonNull PrimaryButtonView btnPrimary,
      @NonNull FddCountdownFrameView viewCountDownFrame) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.viewCountDownFrame = viewCountDownFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FddViewCountdownCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the layout's views have no other container to
    // join.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, so repeated calls with the same parent add another copy each
    // time, and the lookups in bind search the whole parent.
    inflater.inflate(R.layout.fdd_view_countdown_card_message, parent);
    return bind(parent);
  }

  @NonNull
  public static FddViewCountdownCardMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPrimary;
      PrimaryButtonView btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.viewCountDownFrame;
      FddCountdownFrameView viewCountDownFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewCountDownFrame == null) {
        break missingId;
      }

      // The root is stored uncast here, so any View type is accepted.
      return new FddViewCountdownCardMessageBinding(rootView, btnPrimary, viewCountDownFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
