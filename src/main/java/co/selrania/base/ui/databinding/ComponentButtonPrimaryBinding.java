/*
 * Holds typed references to the parts of the primary button layout: a label, a trailing image, a
 * progress loader and a FrameLayout with two counter texts. inflate places those parts inside a
 * supplied parent and binds against it, making the parent the binding's root. bind finds each of
 * the six views by id in declaration order and returns a complete binding, or throws naming the
 * first id it could not find.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentButtonPrimaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * bind checks only that each id exists somewhere below rootView, so it does not confirm that the
   * two counter texts sit inside this container.
   */
  @NonNull
  public final FrameLayout countersContainer;

  @NonNull
  public final AppCompatImageView imgTrailing;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final MaterialTextView mainTxtCounter;

  @NonNull
  public final MaterialTextView nextTxtCounter;

  @NonNull
  public final MaterialTextView txtLabel;

  private ComponentButtonPrimaryBinding(@NonNull View rootView,
      @NonNull FrameLayout countersContainer, @NonNull AppCompatImageView imgTrailing,
      @NonNull ProgressBar loader, @NonNull MaterialTextView mainTxtCounter,
      @NonNull MaterialTextView nextTxtCounter, @NonNull MaterialTextView txtLabel) {
    this.rootView = rootView;
    this.countersContainer = countersContainer;
    this.imgTrailing = imgTrailing;
    this.loader = loader;
    this.mainTxtCounter = mainTxtCounter;
    this.nextTxtCounter = nextTxtCounter;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflation, because the NonNull annotation does not stop null callers at run
    // time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_button_primary, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentButtonPrimaryBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, the break skips the constructor and id keeps the failing id. For
    // instance, if loader is absent, countersContainer and imgTrailing have already been found and
    // the message is built from the loader id.
    missingId: {
      id = R.id.countersContainer;
      FrameLayout countersContainer = ViewBindings.findChildViewById(rootView, id);
      if (countersContainer == null) {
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

      id = R.id.mainTxtCounter;
      MaterialTextView mainTxtCounter = ViewBindings.findChildViewById(rootView, id);
      if (mainTxtCounter == null) {
        break missingId;
      }

      id = R.id.nextTxtCounter;
      MaterialTextView nextTxtCounter = ViewBindings.findChildViewById(rootView, id);
      if (nextTxtCounter == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      MaterialTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      return new ComponentButtonPrimaryBinding(rootView, countersContainer, imgTrailing, loader,
          mainTxtCounter, nextTxtCounter, txtLabel);
    }
    // Converts the int id to its resource name in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
