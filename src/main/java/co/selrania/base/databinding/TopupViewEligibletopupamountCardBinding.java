/*
 * Binds four typed view references for the topup_view_eligibletopupamount_card layout, which is
 * inflated straight into a parent supplied by the caller. The binding's root is that parent, so
 * getRoot returns the container the content was added to rather than a view made by the inflation.
 * bind finds the required children by id and throws an exception naming the first absent one if
 * any is missing.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.tag.TagView;

import com.google.android.material.textview.MaterialTextView;

public final class TopupViewEligibletopupamountCardBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whichever container the children were bound under.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView currencyLeading;

  @NonNull
  public final MaterialTextView currencyTrailing;

  @NonNull
  public final TagView tagBonus;

  @NonNull
  public final MaterialTextView txtAmount;

  private TopupViewEligibletopupamountCardBinding(@NonNull View rootView,
      @NonNull MaterialTextView currencyLeading, @NonNull MaterialTextView currencyTrailing,
      @NonNull TagView tagBonus, @NonNull MaterialTextView txtAmount) {
    this.rootView = rootView;
    this.currencyLeading = currencyLeading;
    this.currencyTrailing = currencyTrailing;
    this.tagBonus = tagBonus;
    this.txtAmount = txtAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupViewEligibletopupamountCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent and returns parent, which
    // is why parent itself is handed to bind. Calling this again on the same parent adds a second
    // copy of the content.
    inflater.inflate(R.layout.topup_view_eligibletopupamount_card, parent);
    return bind(parent);
  }

  @NonNull
  public static TopupViewEligibletopupamountCardBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order currencyLeading, currencyTrailing, tagBonus, txtAmount; the first
    // missing view ends the search.
    missingId: {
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

      id = R.id.tagBonus;
      TagView tagBonus = ViewBindings.findChildViewById(rootView, id);
      if (tagBonus == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      MaterialTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a plain View.
      return new TopupViewEligibletopupamountCardBinding(rootView, currencyLeading,
          currencyTrailing, tagBonus, txtAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
