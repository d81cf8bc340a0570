package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds only the shimmer container of the section header skeleton. getRoot returns whatever view
 * bind was given.
 */
public final class ComponentLoadingSkeletonSectionheaderBinding implements ViewBinding {
  private final View rootView;

  public final ShimmerFrameLayout shimmer;

  private ComponentLoadingSkeletonSectionheaderBinding(View rootView,
      ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.shimmer = shimmer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and adds {@link View} to {@link ViewGroup} parent.
   * Returns new instance of {@link ComponentLoadingSkeletonSectionheaderBinding} with binding to inflated views.
   *
   * @param inflater LayoutInflater used to inflate layout.
   * @param parent Parent group for inflated hierarchy.
   */
  @NonNull
  public static ComponentLoadingSkeletonSectionheaderBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The guard comes first because parent is both the inflation target and the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated hierarchy to parent. The return value is not kept, since bind takes
    // parent directly.
    inflater.inflate(R.layout.component_loading_skeleton_sectionheader, parent);
    return bind(parent);
  }

  /**
   * Returns new instance of {@link ComponentLoadingSkeletonSectionheaderBinding}
   * with binding to root without inflating it.
   *
   * @param rootView Root view for binding.
   */
  @NonNull
  public static ComponentLoadingSkeletonSectionheaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new ComponentLoadingSkeletonSectionheaderBinding(rootView, shimmer);
    }
    // Only reached when shimmer is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
