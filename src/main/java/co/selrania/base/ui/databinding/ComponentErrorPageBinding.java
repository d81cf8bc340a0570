/*
 * Gives typed access to the button, body text and title text of the error page layout. `inflate`
 * places the layout's views inside a given parent and returns the binding of that parent. `bind`
 * looks up the three IDs in the order button, body, title. It either returns a fully filled
 * binding or throws a `NullPointerException` naming the first ID it did not find.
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

public final class ComponentErrorPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView button;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentErrorPageBinding(@NonNull View rootView, @NonNull TertiaryButtonView button,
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
  public static ComponentErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent with a clear message, because the `@NonNull` annotation does not
    // enforce anything at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means a second call on the same parent adds another copy of these views.
    inflater.inflate(R.layout.component_error_page, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentErrorPageBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup below skips the rest and the constructor.
    missingId: {
      // For example, if the button is found and both text views are missing, the error names
      // `txtBody`, not `txtTitle`.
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

      return new ComponentErrorPageBinding(rootView, button, txtBody, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing ID, so the failing view can be found in
    // the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
