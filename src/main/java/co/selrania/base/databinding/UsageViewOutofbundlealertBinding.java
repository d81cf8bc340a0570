/*
 * Inflates a layout into a caller-supplied parent and gathers one image view and four text views
 * found beneath it into final fields, so callers can reach them without repeated lookups. inflate
 * attaches the layout's views directly to the parent and then passes that same parent to bind, so
 * the parent becomes the binding's root rather than a freshly created child. bind looks up every
 * required view by ID in a fixed order and either returns a fully populated, immutable binding or
 * throws as soon as one is absent.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewOutofbundlealertBinding implements ViewBinding {
  /**
   * The view that bind searched from; after inflate this is the parent group itself, and getRoot
   * hands it back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final MaterialTextView txtCredit;

  @NonNull
  public final MaterialTextView txtSuperscriptLeading;

  @NonNull
  public final MaterialTextView txtSuperscriptTrailing;

  @NonNull
  public final MaterialTextView txtTitle;

  private UsageViewOutofbundlealertBinding(@NonNull View rootView, @NonNull AppCompatImageView imgIcon,
      @NonNull MaterialTextView txtCredit, @NonNull MaterialTextView txtSuperscriptLeading,
      @NonNull MaterialTextView txtSuperscriptTrailing, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtCredit = txtCredit;
    this.txtSuperscriptLeading = txtSuperscriptLeading;
    this.txtSuperscriptTrailing = txtSuperscriptTrailing;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewOutofbundlealertBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here,
    // before any inflation, with the parameter name as the exception message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the new views to it; the
    // returned view is ignored since bind searches from parent.
    inflater.inflate(R.layout.usage_view_outofbundlealert, parent);
    return bind(parent);
  }

  @NonNull
  public static UsageViewOutofbundlealertBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order and id is overwritten before each one, so after a break
      // it holds the ID of the first view that was not found and later views are never checked.
      id = R.id.imgIcon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtCredit;
      MaterialTextView txtCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtCredit == null) {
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

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new UsageViewOutofbundlealertBinding(rootView, imgIcon, txtCredit,
          txtSuperscriptLeading, txtSuperscriptTrailing, txtTitle);
    }
    // getResourceName turns the numeric ID into a readable name, e.g. if imgIcon is found but
    // txtCredit is not, id still equals R.id.txtCredit and the message ends in id/txtCredit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
