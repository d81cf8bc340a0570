/*
 * Holds typed references to the six views of the basestandard usage layout, among them a
 * DonutView, an OutOfBundleAlert and a bundle name text, alongside a details button, a bundle list
 * and an out-of-bundle list item. Creation takes two steps: inflate attaches the layout into a
 * non-null parent, then bind looks up every child under that parent by ID and returns a binding
 * rooted at the parent. The lookups run in a fixed order and stop at the first missing child,
 * which is named in the thrown exception.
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
import co.selrania.base.usage.overview.visualisations.OutOfBundleAlert;
import co.selrania.base.usage.overview.visualisations.UsageBundleListView;
import co.selrania.base.usage.overview.visualisations.donut.DonutView;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewBasestandardBinding implements ViewBinding {
  /**
   * Set to parent when the binding is created by inflate, or to whatever view was passed when bind
   * is called directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView btnShowDetails;

  @NonNull
  public final UsageBundleListView bundleListView;

  @NonNull
  public final DonutView donutView;

  @NonNull
  public final OutOfBundleAlert outOfBundleAlert;

  @NonNull
  public final ListItemView outOfBundleView;

  @NonNull
  public final MaterialTextView txtBundleName;

  /**
   * Only bind calls this, and only once every one of the six lookups has found its view.
   */
  private UsageViewBasestandardBinding(@NonNull View rootView,
      @NonNull TertiaryButtonView btnShowDetails, @NonNull UsageBundleListView bundleListView,
      @NonNull DonutView donutView, @NonNull OutOfBundleAlert outOfBundleAlert,
      @NonNull ListItemView outOfBundleView, @NonNull MaterialTextView txtBundleName) {
    this.rootView = rootView;
    this.btnShowDetails = btnShowDetails;
    this.bundleListView = bundleListView;
    this.donutView = donutView;
    this.outOfBundleAlert = outOfBundleAlert;
    this.outOfBundleView = outOfBundleView;
    this.txtBundleName = txtBundleName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewBasestandardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the attach target at run time, since the annotation does not enforce non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, inflate adds the layout's views into parent, so repeated
    // calls stack further copies there.
    inflater.inflate(R.layout.usage_view_basestandard, parent);
    // Children now live directly under parent, so parent is the view to search and the view to
    // hold as root.
    return bind(parent);
  }

  @NonNull
  public static UsageViewBasestandardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // If a lookup comes back null, the break leaves id set to that lookup's ID; otherwise the
    // block finishes by returning the binding.
    missingId: {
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

      id = R.id.donutView;
      DonutView donutView = ViewBindings.findChildViewById(rootView, id);
      if (donutView == null) {
        break missingId;
      }

      id = R.id.outOfBundleAlert;
      OutOfBundleAlert outOfBundleAlert = ViewBindings.findChildViewById(rootView, id);
      if (outOfBundleAlert == null) {
        break missingId;
      }

      id = R.id.outOfBundleView;
      ListItemView outOfBundleView = ViewBindings.findChildViewById(rootView, id);
      if (outOfBundleView == null) {
        break missingId;
      }

      id = R.id.txtBundleName;
      MaterialTextView txtBundleName = ViewBindings.findChildViewById(rootView, id);
      if (txtBundleName == null) {
        break missingId;
      }

      return new UsageViewBasestandardBinding(rootView, btnShowDetails, bundleListView, donutView,
          outOfBundleAlert, outOfBundleView, txtBundleName);
    }
    // Turns the failing numeric ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
