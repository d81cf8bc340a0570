/*
 * Binds the more_view_privacy_info layout, a LinearLayout root with two nested LinearLayouts,
 * layoutEnumIncluded and layoutEnumNotIncluded. The inflate overloads either leave the hierarchy
 * detached or add it to a parent afterwards. bind finds both containers by ID before casting the
 * root.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

public final class MoreViewPrivacyInfoBinding implements ViewBinding {
  /**
   * Outer LinearLayout; it is distinct from the two containers, which are found among its
   * descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEnumIncluded;

  @NonNull
  public final LinearLayout layoutEnumNotIncluded;

  private MoreViewPrivacyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEnumIncluded, @NonNull LinearLayout layoutEnumNotIncluded) {
    this.rootView = rootView;
    this.layoutEnumIncluded = layoutEnumIncluded;
    this.layoutEnumNotIncluded = layoutEnumNotIncluded;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreViewPrivacyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreViewPrivacyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it only supplies layout params, and attaching, if requested, goes
    // through addView so the returned root stays the LinearLayout.
    View root = inflater.inflate(R.layout.more_view_privacy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreViewPrivacyInfoBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.layoutEnumIncluded;
      LinearLayout layoutEnumIncluded = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnumIncluded == null) {
        break missingId;
      }

      id = R.id.layoutEnumNotIncluded;
      LinearLayout layoutEnumNotIncluded = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnumNotIncluded == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MoreViewPrivacyInfoBinding((LinearLayout) rootView, layoutEnumIncluded,
          layoutEnumNotIncluded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
