/*
 * Binds the message input list item layout: a Material TextInputLayout, a TextInputEditText and a
 * label text. inflate attaches the layout to a required parent and calls bind on it. bind searches
 * for the three IDs and throws with the first missing one's name; otherwise it returns a binding
 * holding all three.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ComponentListitemMessageinputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Each lookup in bind searches the whole tree below the root on its own. This field is therefore
   * found whether or not the edit text sits inside txtInputLayout.
   */
  @NonNull
  public final TextInputEditText txtInputEditText;

  @NonNull
  public final TextInputLayout txtInputLayout;

  @NonNull
  public final MaterialTextView txtLabel;

  private ComponentListitemMessageinputBinding(@NonNull View rootView,
      @NonNull TextInputEditText txtInputEditText, @NonNull TextInputLayout txtInputLayout,
      @NonNull MaterialTextView txtLabel) {
    this.rootView = rootView;
    this.txtInputEditText = txtInputEditText;
    this.txtInputLayout = txtInputLayout;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListitemMessageinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The layout's views are added into parent, which becomes the root. A null parent throws
    // NullPointerException("parent").
    if (parent != null) {
      inflater.inflate(R.layout.component_listitem_messageinput, parent);
      return bind(parent);
    }
    throw new NullPointerException("parent");
  }

  @NonNull
  public static ComponentListitemMessageinputBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The edit text is checked before txtInputLayout, so if both are absent the message names
      // txtInputEditText.
      id = R.id.txtInputEditText;
      TextInputEditText txtInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (txtInputEditText == null) {
        break missingId;
      }

      id = R.id.txtInputLayout;
      TextInputLayout txtInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtInputLayout == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      MaterialTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      return new ComponentListitemMessageinputBinding(rootView, txtInputEditText, txtInputLayout,
          txtLabel);
    }
    // getResourceName supplies the package:type/entry name shown in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
