/*
 * Binds the grid loading skeleton, which exposes no child views: inflate attaches the layout to
 * the given parent and binds that parent, and bind only wraps the root.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.selrania.base.ui.R;

public final class ComponentLoadingSkeletonEligibletopupamountGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ComponentLoadingSkeletonEligibletopupamountGridBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLoadingSkeletonEligibletopupamountGridBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_loading_skeleton_eligibletopupamount_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentLoadingSkeletonEligibletopupamountGridBinding bind(@NonNull View rootView) {
    // With no child ids to look up, the only check left is that rootView itself is not null, since
    // the NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComponentLoadingSkeletonEligibletopupamountGridBinding(rootView);
  }
}
