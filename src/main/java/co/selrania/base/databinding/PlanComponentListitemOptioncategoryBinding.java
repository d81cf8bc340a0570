/*
 * Binds the option category list item, inflated straight into a parent container, to six required
 * children: a divider, status and trailing images, title and body texts and a tag. inflate
 * requires a non-null parent, adds the layout's views to it and binds that parent as the root.
 * bind checks each id in order and either returns the filled binding or throws a
 * NullPointerException naming the first missing view.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.tag.TagView;

import com.google.android.material.textview.MaterialTextView;

public final class PlanComponentListitemOptioncategoryBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent container, since bind is handed the parent rather
   * than a newly created root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  /**
   * imgStatus and imgTrailing are both AppCompatImageView, so a mix-up of their ids in the layout
   * would not be caught by the type lookup.
   */
  @NonNull
  public final AppCompatImageView imgStatus;

  @NonNull
  public final AppCompatImageView imgTrailing;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final TagView viewTag;

  private PlanComponentListitemOptioncategoryBinding(@NonNull View rootView,
      @NonNull View divider, @NonNull AppCompatImageView imgStatus,
      @NonNull AppCompatImageView imgTrailing, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtTitle, @NonNull TagView viewTag) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgStatus = imgStatus;
    this.imgTrailing = imgTrailing;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanComponentListitemOptioncategoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, since the @NonNull
    // annotation alone does not stop null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent by this call, which is why the following bind looks them up
    // under parent.
    inflater.inflate(R.layout.plan_component_listitem_optioncategory, parent);
    return bind(parent);
  }

  @NonNull
  public static PlanComponentListitemOptioncategoryBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets the code after this block report exactly which view
    // ended the search.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      AppCompatImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.imgTrailing;
      AppCompatImageView imgTrailing = ViewBindings.findChildViewById(rootView, id);
      if (imgTrailing == null) {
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

      id = R.id.viewTag;
      TagView viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // Built only when all six views are present; rootView is kept as a plain View with no cast.
      return new PlanComponentListitemOptioncategoryBinding(rootView, divider, imgStatus,
          imgTrailing, txtBody, txtTitle, viewTag);
    }
    // The numeric id of the first missing view becomes its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
