/*
 * Attaches a list-item layout to a parent and binds eight views beneath it, among them a divider,
 * a progress container with its bar and text, a tag, title and renewal texts and a custom usage
 * text view. inflate adds the layout to the parent and binds from the parent, so the parent is the
 * binding's root. bind looks up all eight IDs in a fixed order and returns a binding only when
 * every one is found; the first absent ID ends the search with an exception.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.tag.TagView;
import co.selrania.base.usage.detail.UsageDetailTextView;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewUsagedetaillistitemBinding implements ViewBinding {
  /**
   * The view supplied to bind, which for inflate is the parent; getRoot returns this same object.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so bind accepts whatever view carries this ID without requiring a
   * subclass.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout layoutProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final MaterialTextView txtProgress;

  @NonNull
  public final MaterialTextView txtRenewal;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final UsageDetailTextView txtUsage;

  private UsageViewUsagedetaillistitemBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ConstraintLayout layoutProgress, @NonNull ProgressBar progressBar,
      @NonNull TagView tagView, @NonNull MaterialTextView txtProgress,
      @NonNull MaterialTextView txtRenewal, @NonNull MaterialTextView txtTitle,
      @NonNull UsageDetailTextView txtUsage) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.tagView = tagView;
    this.txtProgress = txtProgress;
    this.txtRenewal = txtRenewal;
    this.txtTitle = txtTitle;
    this.txtUsage = txtUsage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewUsagedetaillistitemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null check, since @NonNull is not enforced at runtime; the failure happens before
    // any inflation work.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the item's views to parent, which must therefore be able to hold them; bind then
    // searches from parent.
    inflater.inflate(R.layout.usage_view_usagedetaillistitem, parent);
    return bind(parent);
  }

  @NonNull
  public static UsageViewUsagedetaillistitemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each of the eight lookups, so a break leaves it pointing at the
      // first view that could not be found.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      // layoutProgress, progressBar and txtProgress are each looked up separately from rootView,
      // so progressBar is found even when it sits inside layoutProgress.
      ConstraintLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tagView;
      // Each result is cast to the variable's declared type; a view with this ID but a different
      // class fails with a ClassCastException, not the missing-view exception.
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      MaterialTextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtRenewal;
      MaterialTextView txtRenewal = ViewBindings.findChildViewById(rootView, id);
      if (txtRenewal == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUsage;
      UsageDetailTextView txtUsage = ViewBindings.findChildViewById(rootView, id);
      if (txtUsage == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so the binding never holds a null view.
      return new UsageViewUsagedetaillistitemBinding(rootView, divider, layoutProgress, progressBar,
          tagView, txtProgress, txtRenewal, txtTitle, txtUsage);
    }
    // Turns the numeric ID into its resource name; e.g. a layout lacking only txtRenewal yields a
    // message ending in id/txtRenewal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
