/*
 * Gives typed access to the button and section header of the error layout. `inflate` attaches the
 * layout to a non-null parent and then binds that parent. `bind` looks up the button before the
 * header, and a missing one stops the work with a `NullPointerException` that names its ID.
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
import co.selrania.base.ui.component.header.SectionHeaderView;

public final class ComponentErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView button;

  @NonNull
  public final SectionHeaderView text;

  private ComponentErrorBinding(@NonNull View rootView, @NonNull TertiaryButtonView button,
      @NonNull SectionHeaderView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because `@NonNull` is only an annotation and does not stop a
    // null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_error, parent);
    // Parent is both the inflation target and the root of the binding, so calling this twice on
    // one parent adds the views twice.
    return bind(parent);
  }

  @NonNull
  public static ComponentErrorBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by the return once both views are found or by a break on the first
    // null.
    missingId: {
      id = R.id.button;
      TertiaryButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.text;
      SectionHeaderView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ComponentErrorBinding(rootView, button, text);
    }
    // Resolves id, the ID that failed, to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
