/*
 * Binds the card-shaped loading skeleton, whose root is a LinearLayout holding a shimmer layout
 * and top and bottom views. Here inflate creates its own root rather than filling a parent. The
 * one-argument form passes no parent, and the three-argument form uses parent only for layout
 * parameters, adding the root to it when attachToParent is true. bind then finds bottom, shimmer
 * and top under that root and throws a NullPointerException with the first missing id's name.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ComponentLoadingSkeletonEligibletopupamountCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottom;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View top;

  private ComponentLoadingSkeletonEligibletopupamountCardBinding(@NonNull LinearLayout rootView,
      @NonNull View bottom, @NonNull ShimmerFrameLayout shimmer, @NonNull View top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.shimmer = shimmer;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLoadingSkeletonEligibletopupamountCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without layout parameters from any container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentLoadingSkeletonEligibletopupamountCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate does not attach; attaching is done by hand below, and when
    // attachToParent is true, parent must be non-null or addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.component_loading_skeleton_eligibletopupamount_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentLoadingSkeletonEligibletopupamountCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ComponentLoadingSkeletonEligibletopupamountCardBinding((LinearLayout) rootView,
          bottom, shimmer, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
