/*
 * Binds the mobileonboarding_activity layout, a ConstraintLayout holding a top alert, a bottom
 * alert and a ComposeView. inflate either leaves the hierarchy detached or adds it to a parent.
 * Both paths end in bind, which finds the three children by ID and casts the root to
 * ConstraintLayout.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.alert.AlertView;

public final class MobileonboardingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlertView alertBottom;

  @NonNull
  public final AlertView alertTop;

  /**
   * Host view for Compose content; this binding only exposes the reference.
   */
  @NonNull
  public final ComposeView viewCompose;

  private MobileonboardingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertView alertBottom, @NonNull AlertView alertTop,
      @NonNull ComposeView viewCompose) {
    this.rootView = rootView;
    this.alertBottom = alertBottom;
    this.alertTop = alertTop;
    this.viewCompose = viewCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileonboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, producing a detached hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileonboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root the
    // inflated ConstraintLayout rather than parent, which is what bind casts.
    View root = inflater.inflate(R.layout.mobileonboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileonboardingActivityBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.alertBottom;
      AlertView alertBottom = ViewBindings.findChildViewById(rootView, id);
      if (alertBottom == null) {
        break missingId;
      }

      id = R.id.alertTop;
      AlertView alertTop = ViewBindings.findChildViewById(rootView, id);
      if (alertTop == null) {
        break missingId;
      }

      id = R.id.viewCompose;
      ComposeView viewCompose = ViewBindings.findChildViewById(rootView, id);
      if (viewCompose == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new MobileonboardingActivityBinding((ConstraintLayout) rootView, alertBottom, alertTop,
          viewCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
