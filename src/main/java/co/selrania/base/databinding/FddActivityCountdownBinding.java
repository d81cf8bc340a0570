/*
 * Binds the fdd_activity_countdown layout: a LinearLayout root holding a scroll view, a button
 * container with a primary and a secondary button, and an FddCountdownFrameView. Inflation goes
 * through the three-argument inflate, which hands the new root to bind. bind fetches the five
 * children by ID and builds the final binding, or throws naming the first absent view.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.freedataday.countdown.FddCountdownFrameView;
import co.selrania.base.ui.component.button.PrimaryButtonView;
import co.selrania.base.ui.component.button.SecondaryButtonView;

public final class FddActivityCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final PrimaryButtonView primaryButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SecondaryButtonView secondaryButton;

  @NonNull
  public final FddCountdownFrameView viewCountDownFrame;

  private FddActivityCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull PrimaryButtonView primaryButton,
      @NonNull NestedScrollView scrollView, @NonNull SecondaryButtonView secondaryButton,
      @NonNull FddCountdownFrameView viewCountDownFrame) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.primaryButton = primaryButton;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
    this.viewCountDownFrame = viewCountDownFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FddActivityCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the result is detached and the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FddActivityCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters can be derived from it, while attaching is left to
    // the addView call below. Passing true for attachToParent with a null parent makes that call
    // throw.
    View root = inflater.inflate(R.layout.fdd_activity_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FddActivityCountdownBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order buttonsContainer, primaryButton, scrollView, secondaryButton,
    // viewCountDownFrame. A null result breaks out with id still set, so if only
    // viewCountDownFrame is missing, the message names R.id.viewCountDownFrame.
    missingId: {
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      PrimaryButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      SecondaryButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.viewCountDownFrame;
      FddCountdownFrameView viewCountDownFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewCountDownFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws a ClassCastException at this
      // cast.
      return new FddActivityCountdownBinding((LinearLayout) rootView, buttonsContainer, primaryButton,
          scrollView, secondaryButton, viewCountDownFrame);
    }
    // Raised as a NullPointerException carrying the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
