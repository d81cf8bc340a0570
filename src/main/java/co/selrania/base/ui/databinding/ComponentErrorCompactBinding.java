/*
 * Gives typed access to the button, body text and title text of the compact error layout.
 * `inflate` adds the layout's views to a parent and binds that parent, so the returned binding's
 * root is the parent. `bind` looks up the button, then the body, then the title. It returns a
 * binding only when all three are present and otherwise throws a `NullPointerException` naming the
 * first ID that is absent.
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

public final class ComponentErrorCompactBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView button;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentErrorCompactBinding(@NonNull View rootView, @NonNull TertiaryButtonView button,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.button = button;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentErrorCompactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent by name, since `@NonNull` alone is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent; the view this call returns is parent itself and is not needed.
    inflater.inflate(R.layout.component_error_compact, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentErrorCompactBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path knows which view was missing.
    int id;
    // For example, with the button present and the body missing, the break leaves id at
    // `R.id.txtBody` and the title is never searched.
    missingId: {
      id = R.id.button;
      TertiaryButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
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

      return new ComponentErrorCompactBinding(rootView, button, txtBody, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only on failure, so no binding is ever returned with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
