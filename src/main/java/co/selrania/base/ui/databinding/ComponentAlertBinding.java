/*
 * Maps the alert component layout onto typed fields: a close image, a tertiary button btnCta, an
 * icon, and title and body texts. Callers either inflate it into a parent, which then serves as
 * the root, or bind a view inflated elsewhere; both paths end in bind, which looks up the five
 * views and throws if any one is absent.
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
import co.selrania.base.ui.component.button.TertiaryButtonView;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentAlertBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TertiaryButtonView btnCta;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentAlertBinding(@NonNull View rootView, @NonNull AppCompatImageView btnClose,
      @NonNull TertiaryButtonView btnCta, @NonNull AppCompatImageView imgIcon,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCta = btnCta;
    this.imgIcon = imgIcon;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the view bind was given; when built through inflate that is the parent container, not
   * an element of the alert layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit null test, so a null parent gives an exception naming parent instead of failing
    // later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_alert, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id on the view that was not
    // found. For example, a layout without txtBody breaks after btnClose, btnCta and imgIcon
    // succeed, and id equals the txtBody id.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCta;
      TertiaryButtonView btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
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

      return new ComponentAlertBinding(rootView, btnClose, btnCta, imgIcon, txtBody, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
