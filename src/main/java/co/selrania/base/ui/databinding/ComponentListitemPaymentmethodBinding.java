/*
 * Wraps the payment method list item: inflate attaches the layout's views to the given parent,
 * then bind collects the divider, leading and trailing images and the title text beneath that
 * parent into final fields. If any of the four lookups fails, bind throws a NullPointerException
 * carrying the missing id's resource name. The checks run in the order divider, imgLeading,
 * imgTrailing, txtTitle, so when two views are absent only the earlier one is reported.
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

public final class ComponentListitemPaymentmethodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgLeading;

  @NonNull
  public final AppCompatImageView imgTrailing;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentListitemPaymentmethodBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull AppCompatImageView imgLeading, @NonNull AppCompatImageView imgTrailing,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgLeading = imgLeading;
    this.imgTrailing = imgTrailing;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListitemPaymentmethodBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, which is
    // why the next line binds the parent rather than a returned child.
    inflater.inflate(R.layout.component_listitem_paymentmethod, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentListitemPaymentmethodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ComponentListitemPaymentmethodBinding(rootView, divider, imgLeading, imgTrailing,
          txtTitle);
    }
    // Converts the int id saved before the break into its resource name, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
