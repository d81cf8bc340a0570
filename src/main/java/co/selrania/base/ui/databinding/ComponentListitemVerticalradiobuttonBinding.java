/*
 * Binds the vertical radio button list item to its radio button and title text. inflate attaches
 * the layout's views to the given parent and returns bind(parent), so the binding's root is that
 * parent. bind looks up btnRadio and then txtTitle, and throws a NullPointerException with the
 * resource name of the first one absent; otherwise it returns a binding holding both views.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class ComponentListitemVerticalradiobuttonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialRadioButton btnRadio;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentListitemVerticalradiobuttonBinding(@NonNull View rootView,
      @NonNull MaterialRadioButton btnRadio, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnRadio = btnRadio;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListitemVerticalradiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the new views to it, so nothing needs
    // adding by hand before bind runs.
    inflater.inflate(R.layout.component_listitem_verticalradiobutton, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentListitemVerticalradiobuttonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnRadio;
      MaterialRadioButton btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      // If btnRadio was missing this step is never reached, so each call reports only one missing
      // id.
      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ComponentListitemVerticalradiobuttonBinding(rootView, btnRadio, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
