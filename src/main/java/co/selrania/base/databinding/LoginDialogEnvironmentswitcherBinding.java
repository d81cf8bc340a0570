/*
 * Holds a typed reference to the single ChipGroup in the login_dialog_environmentswitcher layout,
 * whose root is a NestedScrollView. Creation always goes through bind, either called directly on
 * an existing view or called from inflate after inflating the layout.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

import com.google.android.material.chip.ChipGroup;

public final class LoginDialogEnvironmentswitcherBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Found by R.id.chipGroupDarwin under the root rather than being the root itself.
   */
  @NonNull
  public final ChipGroup chipGroupDarwin;

  private LoginDialogEnvironmentswitcherBinding(@NonNull NestedScrollView rootView,
      @NonNull ChipGroup chipGroupDarwin) {
    this.rootView = rootView;
    this.chipGroupDarwin = chipGroupDarwin;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogEnvironmentswitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogEnvironmentswitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_dialog_environmentswitcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogEnvironmentswitcherBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // With only one required view, the block either returns a binding or leaves id as
    // R.id.chipGroupDarwin for the error message.
    missingId: {
      id = R.id.chipGroupDarwin;
      ChipGroup chipGroupDarwin = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDarwin == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a root that is not a NestedScrollView, such as
      // a view from another layout.
      return new LoginDialogEnvironmentswitcherBinding((NestedScrollView) rootView,
          chipGroupDarwin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
