/*
 * Gives typed access to the primary button and alert text of the form submission row layout.
 * `inflate` attaches that layout to a parent and then binds the parent. `bind` looks up the
 * button, then the alert text, and throws a `NullPointerException` naming the first ID it cannot
 * find.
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

public final class ComponentFormSubmissionrowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PrimaryButtonView button;

  @NonNull
  public final MaterialTextView txtAlert;

  private ComponentFormSubmissionrowBinding(@NonNull View rootView,
      @NonNull PrimaryButtonView button, @NonNull MaterialTextView txtAlert) {
    this.rootView = rootView;
    this.button = button;
    this.txtAlert = txtAlert;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFormSubmissionrowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null test is needed because the `@NonNull` annotation is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent, and parent is what `bind` receives next.
    inflater.inflate(R.layout.component_form_submissionrow, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentFormSubmissionrowBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups must succeed for the return to run; a break at either one goes to the error
    // path.
    missingId: {
      id = R.id.button;
      PrimaryButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.txtAlert;
      MaterialTextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      return new ComponentFormSubmissionrowBinding(rootView, button, txtAlert);
    }
    // Because id is reassigned before each lookup, this resolves the ID of the view that failed,
    // e.g. `txtAlert` when only the button is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
