/*
 * Binds the tertiary list item, holding its button and its description and label texts. inflate
 * puts the layout's views into a given parent and then binds that parent. bind checks button,
 * txtDescription and txtLabel in turn and throws a NullPointerException naming the first one
 * absent, so an instance always carries all three views.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.button.TertiaryButtonView;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentListitemTertiaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView button;

  @NonNull
  public final MaterialTextView txtDescription;

  @NonNull
  public final MaterialTextView txtLabel;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   */
  private ComponentListitemTertiaryBinding(@NonNull View rootView,
      @NonNull TertiaryButtonView button, @NonNull MaterialTextView txtDescription,
      @NonNull MaterialTextView txtLabel) {
    this.rootView = rootView;
    this.button = button;
    this.txtDescription = txtDescription;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view given to bind, which after inflate is the caller's parent rather than a
    // view created for this item.
    return rootView;
  }

  @NonNull
  public static ComponentListitemTertiaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_listitem_tertiary, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentListitemTertiaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.button;
      TertiaryButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      MaterialTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      MaterialTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // Every lookup above succeeded by this point, so none of the three fields can be null.
      return new ComponentListitemTertiaryBinding(rootView, button, txtDescription, txtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
