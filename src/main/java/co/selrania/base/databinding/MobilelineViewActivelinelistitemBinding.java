/*
 * Binds the mobileline_view_activelinelistitem layout's title, body and tertiary button. inflate
 * adds the content to the given parent and binds that parent as root. bind checks btnTertiary,
 * txtBody and txtTitle in that order, and the first one absent is reported by resource name in a
 * NullPointerException.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.button.TertiaryButtonView;

import com.google.android.material.textview.MaterialTextView;

public final class MobilelineViewActivelinelistitemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView btnTertiary;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private MobilelineViewActivelinelistitemBinding(@NonNull View rootView,
      @NonNull TertiaryButtonView btnTertiary, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnTertiary = btnTertiary;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobilelineViewActivelinelistitemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since the NonNull annotation alone does not stop a null at
    // run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mobileline_view_activelinelistitem, parent);
    return bind(parent);
  }

  @NonNull
  public static MobilelineViewActivelinelistitemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnTertiary;
      TertiaryButtonView btnTertiary = ViewBindings.findChildViewById(rootView, id);
      if (btnTertiary == null) {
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

      // Reached only when all three lookups returned non-null views, so every field of the binding
      // is set.
      return new MobilelineViewActivelinelistitemBinding(rootView, btnTertiary, txtBody, txtTitle);
    }
    // Example: if txtBody is missing, id is R.id.txtBody here and txtTitle was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
