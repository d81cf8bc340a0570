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
 * Holds the top, middle and bottom placeholder views and the shimmer container of the message card
 * skeleton. Fields are final and non-null once bind has returned.
 */
public final class ComponentLoadingSkeletonMessagecardBinding implements ViewBinding {
  private final View rootView;

  public final View bottom;

  public final View middle;

  public final ShimmerFrameLayout shimmer;

  public final View top;

  private ComponentLoadingSkeletonMessagecardBinding(View rootView, View bottom, View middle,
      ShimmerFrameLayout shimmer, View top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.middle = middle;
    this.shimmer = shimmer;
    this.top = top;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and adds {@link View} to {@link ViewGroup} parent.
   * Returns new instance of {@link ComponentLoadingSkeletonMessagecardBinding} with binding to inflated views.
   *
   * @param inflater LayoutInflater used to inflate layout.
   * @param parent Parent group for inflated hierarchy.
   */
  @NonNull
  public static ComponentLoadingSkeletonMessagecardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the layout is inflated into it and it becomes the root that
    // getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the views to parent, so the lookups in bind run on parent.
    inflater.inflate(R.layout.component_loading_skeleton_messagecard, parent);
    return bind(parent);
  }

  /**
   * Returns new instance of {@link ComponentLoadingSkeletonMessagecardBinding}
   * with binding to root without inflating it.
   *
   * @param rootView Root view for binding.
   */
  @NonNull
  public static ComponentLoadingSkeletonMessagecardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.middle;
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // If the view with this id is not a ShimmerFrameLayout, the generic lookup fails with
      // ClassCastException instead of the missing-view error.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new ComponentLoadingSkeletonMessagecardBinding(rootView, bottom, middle, shimmer, top);
    }
    // id holds the first absent view in the order bottom, middle, shimmer, top; views after it are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
