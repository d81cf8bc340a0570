/*
 * Gives typed access to the background image, body text and title text of the image header layout.
 * `inflate` puts the layout's views inside a parent and binds that parent. `bind` looks up the
 * background image, then the body, then the title. It builds an instance only when all three are
 * present and otherwise raises a `NullPointerException` that names the first missing ID.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentHeaderImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentHeaderImageBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgBackground, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a named message, because `@NonNull` alone is not
    // enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes parent the root; each further call adds a second set of these
    // views.
    inflater.inflate(R.layout.component_header_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentHeaderImageBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so it always holds the ID of the most recent attempt.
    int id;
    // For example, if the background image is absent, the body and title are never looked up and
    // the message names `imgBackground`.
    missingId: {
      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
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

      return new ComponentHeaderImageBinding(rootView, imgBackground, txtBody, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when a lookup fails, so a returned binding always has all three views set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
