/*
 * Binds the secondary button layout: a LinearLayout content area, a label, a trailing image and a
 * progress loader. inflate attaches the layout to the caller's parent and passes that parent to
 * bind, so getRoot returns the parent. bind returns only when all four views are found; otherwise
 * it throws with the missing id's name.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentButtonSecondaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgTrailing;

  @NonNull
  public final LinearLayout linContent;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final MaterialTextView txtLabel;

  private ComponentButtonSecondaryBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgTrailing, @NonNull LinearLayout linContent,
      @NonNull ProgressBar loader, @NonNull MaterialTextView txtLabel) {
    this.rootView = rootView;
    this.imgTrailing = imgTrailing;
    this.linContent = linContent;
    this.loader = loader;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is reported here because the NonNull annotation has no run-time effect.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_button_secondary, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentButtonSecondaryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the code after this block knows which view was
    // missing. A layout lacking linContent stops right after imgTrailing is found, with id at the
    // linContent id.
    missingId: {
      id = R.id.imgTrailing;
      AppCompatImageView imgTrailing = ViewBindings.findChildViewById(rootView, id);
      if (imgTrailing == null) {
        break missingId;
      }

      id = R.id.linContent;
      LinearLayout linContent = ViewBindings.findChildViewById(rootView, id);
      if (linContent == null) {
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

      return new ComponentButtonSecondaryBinding(rootView, imgTrailing, linContent, loader,
          txtLabel);
    }
    // Only the first missing view in lookup order is named; views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
