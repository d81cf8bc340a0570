/*
 * Attaches a layout of three text views to a parent and binds the amount text with its leading and
 * trailing superscript texts into final fields. inflate adds the layout to the parent and then
 * binds from the parent, so the parent becomes the root. bind resolves the three IDs in order and
 * throws, naming the first missing one, instead of returning an incomplete binding.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewUsagedetailtextviewBinding implements ViewBinding {
  /**
   * The view bind searched from; with inflate this is the parent group passed in by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView txtAmount;

  @NonNull
  public final MaterialTextView txtSuperscriptLeading;

  @NonNull
  public final MaterialTextView txtSuperscriptTrailing;

  private UsageViewUsagedetailtextviewBinding(@NonNull View rootView,
      @NonNull MaterialTextView txtAmount, @NonNull MaterialTextView txtSuperscriptLeading,
      @NonNull MaterialTextView txtSuperscriptTrailing) {
    this.rootView = rootView;
    this.txtAmount = txtAmount;
    this.txtSuperscriptLeading = txtSuperscriptLeading;
    this.txtSuperscriptTrailing = txtSuperscriptTrailing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewUsagedetailtextviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message parent, since the annotation does not stop
    // nulls at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated text views to parent so that bind can find them by searching from
    // parent.
    inflater.inflate(R.layout.usage_view_usagedetailtextview, parent);
    return bind(parent);
  }

  @NonNull
  public static UsageViewUsagedetailtextviewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run amount first, then leading, then trailing; id is overwritten before each so
      // that it records the failing one.
      id = R.id.txtAmount;
      MaterialTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtSuperscriptLeading;
      MaterialTextView txtSuperscriptLeading = ViewBindings.findChildViewById(rootView, id);
      if (txtSuperscriptLeading == null) {
        break missingId;
      }

      id = R.id.txtSuperscriptTrailing;
      MaterialTextView txtSuperscriptTrailing = ViewBindings.findChildViewById(rootView, id);
      if (txtSuperscriptTrailing == null) {
        break missingId;
      }

      // All three lookups returned views, so the constructed binding has every field set.
      return new UsageViewUsagedetailtextviewBinding(rootView, txtAmount, txtSuperscriptLeading,
          txtSuperscriptTrailing);
    }
    // Resolves the failing ID to a readable name; e.g. if only txtSuperscriptTrailing is absent,
    // the message ends in id/txtSuperscriptTrailing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
