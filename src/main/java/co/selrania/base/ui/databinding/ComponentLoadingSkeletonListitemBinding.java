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
 * Binds the four placeholder views and the shimmer container of the list item skeleton. Every
 * field is set once in the constructor and is non-null once bind has returned.
 */
public final class ComponentLoadingSkeletonListitemBinding implements ViewBinding {
  private final View rootView;

  public final View bottom;

  public final View divider;

  public final ShimmerFrameLayout shimmer;

  public final View top;

  private ComponentLoadingSkeletonListitemBinding(View rootView, View bottom, View divider,
      ShimmerFrameLayout shimmer, View top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.divider = divider;
    this.shimmer = shimmer;
    this.top = top;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and adds {@link View} to {@link ViewGroup} parent.
   * Returns new instance of {@link ComponentLoadingSkeletonListitemBinding} with binding to inflated views.
   *
   * @param inflater LayoutInflater used to inflate layout.
   * @param parent Parent group for inflated hierarchy.
   */
  @NonNull
  public static ComponentLoadingSkeletonListitemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the inflated views go straight into parent, and parent then
    // becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the views to parent, so bind is
    // handed parent itself.
    inflater.inflate(R.layout.component_loading_skeleton_listitem, parent);
    return bind(parent);
  }

  /**
   * Returns new instance of {@link ComponentLoadingSkeletonListitemBinding}
   * with binding to root without inflating it.
   *
   * @param rootView Root view for binding.
   */
  @NonNull
  public static ComponentLoadingSkeletonListitemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new ComponentLoadingSkeletonListitemBinding(rootView, bottom, divider, shimmer, top);
    }
    // Reached only through a break. id then holds the first missing view in lookup order: bottom,
    // divider, shimmer, top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
