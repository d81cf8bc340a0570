/*
 * Gives typed access to the image and title text of the empty-state layout. `inflate` attaches
 * that layout to a parent and binds the parent. `bind` looks up the image first and the title
 * second, and builds an instance only when both are found.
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

public final class ComponentEmptyEmptystatebockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentEmptyEmptystatebockBinding(@NonNull View rootView,
      @NonNull AppCompatImageView image, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.image = image;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentEmptyEmptystatebockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would otherwise fail later inside inflation; this check reports it by name
    // before anything is added.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent, so parent is the root that `bind` receives and `getRoot`
    // later returns.
    inflater.inflate(R.layout.component_empty_emptystatebock, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentEmptyEmptystatebockBinding bind(@NonNull View rootView) {
    int id;
    // When the image is missing the title is never looked up, so the error names the image even if
    // both views are absent.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ComponentEmptyEmptystatebockBinding(rootView, image, txtTitle);
    }
    // id still holds the ID of the lookup that failed, and its resource name goes into the
    // `NullPointerException` message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
