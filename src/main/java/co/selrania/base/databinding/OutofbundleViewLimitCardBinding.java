/*
 * Exposes the four required views of the limit card layout as typed fields: a container, an amount
 * text, and leading and trailing currency texts. inflate puts the layout's views straight into a
 * caller-supplied parent and passes that parent to bind, so the parent becomes the binding's root.
 * bind looks up each child by id and throws for the first one it cannot find.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

import com.google.android.material.textview.MaterialTextView;

public final class OutofbundleViewLimitCardBinding implements ViewBinding {
  /**
   * Typed as a plain View because bind accepts any view; after inflate it is the caller's parent,
   * not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final MaterialTextView currencyLeading;

  @NonNull
  public final MaterialTextView currencyTrailing;

  @NonNull
  public final MaterialTextView txtAmount;

  private OutofbundleViewLimitCardBinding(@NonNull View rootView,
      @NonNull ConstraintLayout cardContainer, @NonNull MaterialTextView currencyLeading,
      @NonNull MaterialTextView currencyTrailing, @NonNull MaterialTextView txtAmount) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.currencyLeading = currencyLeading;
    this.currencyTrailing = currencyTrailing;
    this.txtAmount = txtAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OutofbundleViewLimitCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check fails fast before
    // inflating; without a parent the views would land nowhere that bind could search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.outofbundle_view_limit_card, parent);
    return bind(parent);
  }

  @NonNull
  public static OutofbundleViewLimitCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view,
    // which the lines after the block turn into a readable resource name.
    missingId: {
      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.currencyLeading;
      MaterialTextView currencyLeading = ViewBindings.findChildViewById(rootView, id);
      if (currencyLeading == null) {
        break missingId;
      }

      id = R.id.currencyTrailing;
      MaterialTextView currencyTrailing = ViewBindings.findChildViewById(rootView, id);
      if (currencyTrailing == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      MaterialTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      return new OutofbundleViewLimitCardBinding(rootView, cardContainer, currencyLeading,
          currencyTrailing, txtAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
