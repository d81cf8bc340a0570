/*
 * Gives typed access to the leading and trailing images, progress loader and label of the tertiary
 * button layout. inflate fills a given parent with the layout and binds against it, making the
 * parent the root; bind may also be called directly on an existing view. Each of the four views
 * must be found by id, or bind throws an exception naming the first one missing.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentButtonTertiaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgLeading;

  @NonNull
  public final AppCompatImageView imgTrailing;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final MaterialTextView txtLabel;

  private ComponentButtonTertiaryBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgLeading, @NonNull AppCompatImageView imgTrailing,
      @NonNull ProgressBar loader, @NonNull MaterialTextView txtLabel) {
    this.rootView = rootView;
    this.imgLeading = imgLeading;
    this.imgTrailing = imgTrailing;
    this.loader = loader;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonTertiaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, as the annotation does not block null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so the following bind searches parent's children
    // rather than a new root.
    inflater.inflate(R.layout.component_button_tertiary, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentButtonTertiaryBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves the failing id in place. If imgTrailing
    // is absent, the message names the imgTrailing id, and loader and txtLabel are never looked
    // up.
    missingId: {
      id = R.id.imgLeading;
      AppCompatImageView imgLeading = ViewBindings.findChildViewById(rootView, id);
      if (imgLeading == null) {
        break missingId;
      }

      id = R.id.imgTrailing;
      AppCompatImageView imgTrailing = ViewBindings.findChildViewById(rootView, id);
      if (imgTrailing == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      MaterialTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      return new ComponentButtonTertiaryBinding(rootView, imgLeading, imgTrailing, loader,
          txtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
