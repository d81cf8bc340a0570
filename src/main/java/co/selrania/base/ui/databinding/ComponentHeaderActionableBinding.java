/*
 * Gives typed access to the primary button, body text and title text of the actionable header
 * layout. `inflate` adds the layout's views to a parent and binds that parent, which becomes the
 * binding's root. `bind` checks the button, then the body, then the title. It builds an instance
 * only when all three exist and otherwise throws a `NullPointerException` naming the first missing
 * ID.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.button.PrimaryButtonView;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentHeaderActionableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PrimaryButtonView btn;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentHeaderActionableBinding(@NonNull View rootView,
      @NonNull PrimaryButtonView btn, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btn = btn;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHeaderActionableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Gives a named failure for a null parent; the `@NonNull` annotation by itself would let null
    // through.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so the return value of this call is parent and is discarded.
    inflater.inflate(R.layout.component_header_actionable, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentHeaderActionableBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view not found.
    int id;
    // For example, if btn is missing, neither text view is looked up and the message names btn.
    missingId: {
      id = R.id.btn;
      PrimaryButtonView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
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

      return new ComponentHeaderActionableBinding(rootView, btn, txtBody, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a partial binding, so callers can rely on every field being
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
