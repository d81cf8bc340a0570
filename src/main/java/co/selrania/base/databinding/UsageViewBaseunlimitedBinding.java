/*
 * Holds typed references to the five views of the baseunlimited usage layout: an AlertView for
 * alertFairUseData, a details button, a bubble view, a bundle list and an OutOfBundleAlert.
 * inflate attaches the layout into the given parent and binds against that same parent, so getRoot
 * returns the parent. bind checks each child in a fixed order, starting with the alert, and throws
 * a NullPointerException that names the first one it cannot find.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.alert.AlertView;
import co.selrania.base.ui.component.button.TertiaryButtonView;
import co.selrania.base.usage.overview.visualisations.OutOfBundleAlert;
import co.selrania.base.usage.overview.visualisations.UsageBundleListView;
import co.selrania.base.usage.overview.visualisations.bubble.BubbleView;

public final class UsageViewBaseunlimitedBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view given to bind; its children are not checked
   * again after construction.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlertView alertFairUseData;

  @NonNull
  public final TertiaryButtonView btnShowDetails;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final UsageBundleListView bundleListView;

  @NonNull
  public final OutOfBundleAlert outOfBundleAlert;

  /**
   * Reached only from bind, after all five lookups have returned non-null views.
   */
  private UsageViewBaseunlimitedBinding(@NonNull View rootView,
      @NonNull AlertView alertFairUseData, @NonNull TertiaryButtonView btnShowDetails,
      @NonNull BubbleView bubbleView, @NonNull UsageBundleListView bundleListView,
      @NonNull OutOfBundleAlert outOfBundleAlert) {
    this.rootView = rootView;
    this.alertFairUseData = alertFairUseData;
    this.btnShowDetails = btnShowDetails;
    this.bubbleView = bubbleView;
    this.bundleListView = bundleListView;
    this.outOfBundleAlert = outOfBundleAlert;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewBaseunlimitedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Run-time guard on the attach target; without it a null would reach inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the views immediately, and a second call would add them
    // again.
    inflater.inflate(R.layout.usage_view_baseunlimited, parent);
    // The layout's views sit directly in parent, so parent is searched and kept as root.
    return bind(parent);
  }

  @NonNull
  public static UsageViewBaseunlimitedBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.alertFairUseData;
      AlertView alertFairUseData = ViewBindings.findChildViewById(rootView, id);
      if (alertFairUseData == null) {
        break missingId;
      }

      id = R.id.btnShowDetails;
      TertiaryButtonView btnShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetails == null) {
        break missingId;
      }

      id = R.id.bubbleView;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.bundleListView;
      UsageBundleListView bundleListView = ViewBindings.findChildViewById(rootView, id);
      if (bundleListView == null) {
        break missingId;
      }

      id = R.id.outOfBundleAlert;
      OutOfBundleAlert outOfBundleAlert = ViewBindings.findChildViewById(rootView, id);
      if (outOfBundleAlert == null) {
        break missingId;
      }

      return new UsageViewBaseunlimitedBinding(rootView, alertFairUseData, btnShowDetails,
          bubbleView, bundleListView, outOfBundleAlert);
    }
    // Only a break reaches here; the resource name makes the missing view identifiable in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
