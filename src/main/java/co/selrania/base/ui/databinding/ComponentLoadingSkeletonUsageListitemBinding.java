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
 * Binds the divider, four placeholder views and the shimmer container of the usage list item
 * skeleton. Lookups run in alphabetical field order, not in the order one to four.
 */
public final class ComponentLoadingSkeletonUsageListitemBinding implements ViewBinding {
  private final View rootView;

  public final View divider;

  public final View four;

  public final View one;

  public final ShimmerFrameLayout shimmer;

  public final View three;

  public final View two;

  private ComponentLoadingSkeletonUsageListitemBinding(View rootView, View divider, View four,
      View one, ShimmerFrameLayout shimmer, View three, View two) {
    this.rootView = rootView;
    this.divider = divider;
    this.four = four;
    this.one = one;
    this.shimmer = shimmer;
    this.three = three;
    this.two = two;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and adds {@link View} to {@link ViewGroup} parent.
   * Returns new instance of {@link ComponentLoadingSkeletonUsageListitemBinding} with binding to inflated views.
   *
   * @param inflater LayoutInflater used to inflate layout.
   * @param parent Parent group for inflated hierarchy.
   */
  @NonNull
  public static ComponentLoadingSkeletonUsageListitemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent must be non-null because the views are added to it and it is then used as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent. The binding is taken from parent, not from a newly returned root.
    inflater.inflate(R.layout.component_loading_skeleton_usage_listitem, parent);
    return bind(parent);
  }

  /**
   * Returns new instance of {@link ComponentLoadingSkeletonUsageListitemBinding}
   * with binding to root without inflating it.
   *
   * @param rootView Root view for binding.
   */
  @NonNull
  public static ComponentLoadingSkeletonUsageListitemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      // The lookup searches the children of rootView, so an id on rootView itself does not count.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.four;
      View four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.one;
      View one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.three;
      View three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      View two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      return new ComponentLoadingSkeletonUsageListitemBinding(rootView, divider, four, one, shimmer,
          three, two);
    }
    // When several views are absent, only the first in lookup order is reported. For example, with
    // four and two both missing, four is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
