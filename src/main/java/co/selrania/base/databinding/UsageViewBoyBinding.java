/*
 * Holds typed references to the four views of the Boy usage layout: a details button, a DonutView,
 * a DonutLegendView kept as legendaView, and an OutOfBundleAlert. inflate attaches the layout into
 * a non-null parent and binds against that parent, so the parent becomes the root. bind looks up
 * each child by ID in a fixed order and throws a NullPointerException naming the first one
 * missing.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.button.TertiaryButtonView;
import co.selrania.base.usage.overview.visualisations.OutOfBundleAlert;
import co.selrania.base.usage.overview.visualisations.donut.DonutLegendView;
import co.selrania.base.usage.overview.visualisations.donut.DonutView;

public final class UsageViewBoyBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view passed straight to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView btnShowDetails;

  @NonNull
  public final DonutView donutView;

  @NonNull
  public final DonutLegendView legendaView;

  @NonNull
  public final OutOfBundleAlert outOfBundleAlert;

  /**
   * Called only from bind, after each of the four lookups has found a view.
   */
  private UsageViewBoyBinding(@NonNull View rootView,
      @NonNull TertiaryButtonView btnShowDetails, @NonNull DonutView donutView,
      @NonNull DonutLegendView legendaView, @NonNull OutOfBundleAlert outOfBundleAlert) {
    this.rootView = rootView;
    this.btnShowDetails = btnShowDetails;
    this.donutView = donutView;
    this.legendaView = legendaView;
    this.outOfBundleAlert = outOfBundleAlert;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewBoyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the attach target at run time, since the annotation alone does not.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views into parent, so each call adds one more set there.
    inflater.inflate(R.layout.usage_view_boy, parent);
    // parent holds the new children directly, so it is both the search root and the binding root.
    return bind(parent);
  }

  @NonNull
  public static UsageViewBoyBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The first null lookup breaks out with id naming that view; full success returns from inside
    // the block.
    missingId: {
      id = R.id.btnShowDetails;
      TertiaryButtonView btnShowDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDetails == null) {
        break missingId;
      }

      id = R.id.donutView;
      DonutView donutView = ViewBindings.findChildViewById(rootView, id);
      if (donutView == null) {
        break missingId;
      }

      id = R.id.legendaView;
      DonutLegendView legendaView = ViewBindings.findChildViewById(rootView, id);
      if (legendaView == null) {
        break missingId;
      }

      id = R.id.outOfBundleAlert;
      OutOfBundleAlert outOfBundleAlert = ViewBindings.findChildViewById(rootView, id);
      if (outOfBundleAlert == null) {
        break missingId;
      }

      return new UsageViewBoyBinding(rootView, btnShowDetails, donutView, legendaView,
          outOfBundleAlert);
    }
    // Only a break reaches here; the ID is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
