/*
 * Holds typed references to the four views of the base0 usage layout: a details button, a bubble
 * view, a bundle list and an out-of-bundle list item. inflate attaches the layout into the given
 * parent and then binds against that parent, so the parent serves as the root. bind can also be
 * called on any existing view that contains these children, and it throws a NullPointerException
 * naming the first child it cannot find.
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
import co.selrania.base.ui.component.listitem.ListItemView;
import co.selrania.base.usage.overview.visualisations.UsageBundleListView;
import co.selrania.base.usage.overview.visualisations.bubble.BubbleView;

public final class UsageViewBase0Binding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view passed directly to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView btnShowDetails;

  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final UsageBundleListView bundleListView;

  @NonNull
  public final ListItemView outOfBundleView;

  private UsageViewBase0Binding(@NonNull View rootView,
      @NonNull TertiaryButtonView btnShowDetails, @NonNull BubbleView bubbleView,
      @NonNull UsageBundleListView bundleListView, @NonNull ListItemView outOfBundleView) {
    this.rootView = rootView;
    this.btnShowDetails = btnShowDetails;
    this.bubbleView = bubbleView;
    this.bundleListView = bundleListView;
    this.outOfBundleView = outOfBundleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewBase0Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent early with an exception named after it, before inflate would try to
    // attach to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent directly; calling this twice on one parent adds a
    // second set.
    inflater.inflate(R.layout.usage_view_base0, parent);
    // parent, not a view of the layout itself, becomes the binding root.
    return bind(parent);
  }

  @NonNull
  public static UsageViewBase0Binding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Lookups run in field order; the first miss ends the block with id pointing at that view.
    missingId: {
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

      id = R.id.outOfBundleView;
      ListItemView outOfBundleView = ViewBindings.findChildViewById(rootView, id);
      if (outOfBundleView == null) {
        break missingId;
      }

      return new UsageViewBase0Binding(rootView, btnShowDetails, bubbleView, bundleListView,
          outOfBundleView);
    }
    // Only reached after a break, so id here is always an ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
