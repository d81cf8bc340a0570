/*
 * Binds the checkbox list item layout: a MaterialCheckBox, a divider and two MaterialTextViews.
 * inflate attaches the layout to a required parent and binds that parent. bind checks the four IDs
 * in turn and throws with the first missing one's resource name; otherwise it returns a binding
 * whose fields point at the found views.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class ComponentListitemCheckboxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  /**
   * Plain View type, so the divider can be any view class with this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView txtLabel;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * txtLabel and txtTitle share a type, so swapping those two arguments compiles but crosses the
   * two fields.
   */
  private ComponentListitemCheckboxBinding(@NonNull View rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull View divider, @NonNull MaterialTextView txtLabel,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.divider = divider;
    this.txtLabel = txtLabel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListitemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The inflated views join parent itself, making parent the root that getRoot returns. A null
    // parent is rejected before inflating.
    if (parent != null) {
      inflater.inflate(R.layout.component_listitem_checkbox, parent);
      return bind(parent);
    }
    throw new NullPointerException("parent");
  }

  @NonNull
  public static ComponentListitemCheckboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // If both checkbox and txtLabel are absent, the search stops at checkbox and only its ID is
      // named in the exception.
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      MaterialTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ComponentListitemCheckboxBinding(rootView, checkbox, divider, txtLabel, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
