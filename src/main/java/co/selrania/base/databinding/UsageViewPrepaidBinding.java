/*
 * Attaches a composite layout to a parent and binds five custom views beneath it: an alert, a
 * details button, a bundle list, a credit view and a list item. inflate places the layout inside
 * the parent and then calls bind on that parent, which becomes the root returned by getRoot. bind
 * resolves each view by ID in declaration order, returning a complete binding only when all are
 * present and otherwise throwing an exception naming the first absent ID.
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
import co.selrania.base.ui.component.listitem.ListItemView;
import co.selrania.base.usage.overview.visualisations.UsageBundleListView;
import co.selrania.base.usage.overview.visualisations.credit.CreditView;

public final class UsageViewPrepaidBinding implements ViewBinding {
  /**
   * Holds whichever view bind started from; for bindings made by inflate this is the parent group,
   * not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlertView alertView;

  @NonNull
  public final TertiaryButtonView btnShowDetails;

  @NonNull
  public final UsageBundleListView bundleListView;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final ListItemView payByMobileView;

  private UsageViewPrepaidBinding(@NonNull View rootView, @NonNull AlertView alertView,
      @NonNull TertiaryButtonView btnShowDetails, @NonNull UsageBundleListView bundleListView,
      @NonNull CreditView creditView, @NonNull ListItemView payByMobileView) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.btnShowDetails = btnShowDetails;
    this.bundleListView = bundleListView;
    this.creditView = creditView;
    this.payByMobileView = payByMobileView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewPrepaidBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would otherwise reach the inflater; this check fails fast with the message
    // parent despite the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the attaching form of inflate, so the layout's views become descendants of parent and
    // can be found from it by bind.
    inflater.inflate(R.layout.usage_view_prepaid, parent);
    return bind(parent);
  }

  @NonNull
  public static UsageViewPrepaidBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The five lookups run in this fixed order, and id is reassigned before each one so that a
      // break leaves it holding the ID that failed.
      id = R.id.alertView;
      // findChildViewById searches beneath rootView, so the views may be nested anywhere under it;
      // the result is cast to the declared type of the variable.
      AlertView alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.btnShowDetails;
      TertiaryButtonView btnShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetails == null) {
        break missingId;
      }

      id = R.id.bundleListView;
      UsageBundleListView bundleListView = ViewBindings.findChildViewById(rootView, id);
      if (bundleListView == null) {
        break missingId;
      }

      id = R.id.creditView;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.payByMobileView;
      ListItemView payByMobileView = ViewBindings.findChildViewById(rootView, id);
      if (payByMobileView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each field of the binding is set and
      // matches the @NonNull declarations.
      return new UsageViewPrepaidBinding(rootView, alertView, btnShowDetails, bundleListView,
          creditView, payByMobileView);
    }
    // Converts the failing ID to its resource name; e.g. if creditView is the first missing view,
    // the message ends in id/creditView even if payByMobileView is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
