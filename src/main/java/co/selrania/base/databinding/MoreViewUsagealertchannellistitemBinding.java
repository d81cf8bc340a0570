/*
 * Binds the more_view_usagealertchannellistitem layout's title, body and remove button. inflate
 * attaches the content to a required parent and binds the parent as root. bind looks up btnRemove,
 * txtBody and txtTitle in that order and throws on the first missing one with its resource name.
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

public final class MoreViewUsagealertchannellistitemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as TertiaryButtonView, so a view with this ID of another type fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TertiaryButtonView btnRemove;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private MoreViewUsagealertchannellistitemBinding(@NonNull View rootView,
      @NonNull TertiaryButtonView btnRemove, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreViewUsagealertchannellistitemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.more_view_usagealertchannellistitem, parent);
    // Passing parent, not the inflater's result, makes the lookups cover all of parent's children;
    // the first child in order holding a matching ID wins.
    return bind(parent);
  }

  @NonNull
  public static MoreViewUsagealertchannellistitemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnRemove;
      TertiaryButtonView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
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

      return new MoreViewUsagealertchannellistitemBinding(rootView, btnRemove, txtBody, txtTitle);
    }
    // Example: with btnRemove present and txtBody absent, the message ends in txtBody's resource
    // name, and txtTitle is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
