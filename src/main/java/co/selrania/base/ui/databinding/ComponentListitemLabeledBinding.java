/*
 * Binds the labeled list item layout: a TertiaryButtonView, a trailing image and two
 * MaterialTextViews for label and title. inflate attaches the layout to a required parent and
 * binds that parent. bind looks up all four IDs beneath that root and either returns the binding
 * or throws with the first missing ID's name.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.button.TertiaryButtonView;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentListitemLabeledBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * TertiaryButtonView is the project's button component. bind casts the found view to it, so a
   * different class under this ID fails with ClassCastException.
   */
  @NonNull
  public final TertiaryButtonView button;

  @NonNull
  public final AppCompatImageView imgTrailing;

  @NonNull
  public final MaterialTextView txtLabel;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * txtLabel and txtTitle are both MaterialTextView, so exchanging those two arguments compiles
   * but swaps the fields.
   */
  private ComponentListitemLabeledBinding(@NonNull View rootView,
      @NonNull TertiaryButtonView button, @NonNull AppCompatImageView imgTrailing,
      @NonNull MaterialTextView txtLabel, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.button = button;
    this.imgTrailing = imgTrailing;
    this.txtLabel = txtLabel;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListitemLabeledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The layout's views are added into parent, so parent is the root. A null parent throws
    // NullPointerException("parent") first.
    if (parent != null) {
      inflater.inflate(R.layout.component_listitem_labeled, parent);
      return bind(parent);
    }
    throw new NullPointerException("parent");
  }

  @NonNull
  public static ComponentListitemLabeledBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // Lookups run button, imgTrailing, txtLabel, txtTitle, and the first null ends the block.
      // With imgTrailing and txtTitle both absent, the message names imgTrailing.
      id = R.id.button;
      TertiaryButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imgTrailing;
      AppCompatImageView imgTrailing = ViewBindings.findChildViewById(rootView, id);
      if (imgTrailing == null) {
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

      return new ComponentListitemLabeledBinding(rootView, button, imgTrailing, txtLabel, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
