/*
 * Binds the switch list item, exposing its switch, divider, tag view, body text and title text as
 * final fields. inflate attaches the layout's views to the caller's parent and hands that parent
 * to bind, so the binding's root is the parent rather than a fresh view. bind looks up the five
 * views in a fixed order and stops at the first absent one, throwing a NullPointerException with
 * its resource name. Otherwise it builds the instance with all five views.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.tag.TagView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class ComponentListitemSwitchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchMaterial btnSwitch;

  @NonNull
  public final View divider;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentListitemSwitchBinding(@NonNull View rootView, @NonNull SwitchMaterial btnSwitch,
      @NonNull View divider, @NonNull TagView tagView, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.divider = divider;
    this.tagView = tagView;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListitemSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching here matters because bind is given the parent; inflating without attaching would
    // leave the views outside the tree that bind searches.
    inflater.inflate(R.layout.component_listitem_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentListitemSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if tagView is absent but btnSwitch and divider are present, id is left as
    // R.id.tagView and the message names tagView, even if txtBody is also missing.
    missingId: {
      id = R.id.btnSwitch;
      SwitchMaterial btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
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

      return new ComponentListitemSwitchBinding(rootView, btnSwitch, divider, tagView, txtBody,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
