/*
 * Binds the text input list item: a cancel button, the edit text with its enclosing input layout,
 * an error text and a label. inflate adds the layout's views to the given parent and binds that
 * parent. bind resolves the five views in the order btnCancel, txtInputEditText, txtInputError,
 * txtInputLayout, txtLabel, and throws a NullPointerException with the resource name of the first
 * one missing. Since bind either fills every field or throws, code reading these fields after a
 * successful call needs no null checks.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ComponentListitemTextinputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView btnCancel;

  @NonNull
  public final TextInputEditText txtInputEditText;

  @NonNull
  public final MaterialTextView txtInputError;

  @NonNull
  public final TextInputLayout txtInputLayout;

  @NonNull
  public final MaterialTextView txtLabel;

  /**
   * Fields are final and set only here, so a binding keeps pointing at the same views for its
   * whole lifetime.
   */
  private ComponentListitemTextinputBinding(@NonNull View rootView,
      @NonNull TertiaryButtonView btnCancel, @NonNull TextInputEditText txtInputEditText,
      @NonNull MaterialTextView txtInputError, @NonNull TextInputLayout txtInputLayout,
      @NonNull MaterialTextView txtLabel) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.txtInputEditText = txtInputEditText;
    this.txtInputError = txtInputError;
    this.txtInputLayout = txtInputLayout;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListitemTextinputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checking first gives an exception labelled "parent" before inflate or bind can touch a null
    // value, since the NonNull annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_listitem_textinput, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentListitemTextinputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnCancel;
      TertiaryButtonView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.txtInputEditText;
      TextInputEditText txtInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (txtInputEditText == null) {
        break missingId;
      }

      id = R.id.txtInputError;
      MaterialTextView txtInputError = ViewBindings.findChildViewById(rootView, id);
      if (txtInputError == null) {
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

      return new ComponentListitemTextinputBinding(rootView, btnCancel, txtInputEditText,
          txtInputError, txtInputLayout, txtLabel);
    }
    // Reached only through a break, so id names the view that failed, and callers see a
    // NullPointerException whose message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
