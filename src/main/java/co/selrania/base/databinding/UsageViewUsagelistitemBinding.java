/*
 * Attaches a list-item layout to a parent and binds a leading image, a Flow helper and title and
 * body texts into final fields. inflate places the layout in the parent and binds from that
 * parent, so getRoot returns the parent. bind looks up each of the four IDs in order and either
 * returns a complete binding or throws an exception naming the first ID it could not find.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewUsagelistitemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgLeading;

  /**
   * A ConstraintLayout Flow helper; it is looked up by ID like the other views and must be present
   * for bind to succeed.
   */
  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private UsageViewUsagelistitemBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgLeading, @NonNull Flow tagFlow,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.imgLeading = imgLeading;
    this.tagFlow = tagFlow;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewUsagelistitemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, since @NonNull alone does not prevent a null argument at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the item's views to parent instead of returning a separate root, which is why bind is
    // given parent.
    inflater.inflate(R.layout.usage_view_usagelistitem, parent);
    return bind(parent);
  }

  @NonNull
  public static UsageViewUsagelistitemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The four lookups run in this order, and id is reassigned before each so a break leaves it
      // naming the missing view.
      id = R.id.imgLeading;
      AppCompatImageView imgLeading = ViewBindings.findChildViewById(rootView, id);
      if (imgLeading == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.txtBody;
      MaterialTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new UsageViewUsagelistitemBinding(rootView, imgLeading, tagFlow, txtBody, txtTitle);
    }
    // Resolves the failing ID to its resource name; e.g. if tagFlow is absent the message ends in
    // id/tagFlow and neither text view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
