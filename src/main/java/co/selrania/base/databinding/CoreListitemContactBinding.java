/*
 * Binds a layout that is inflated straight into a caller's parent rather than under a new root of
 * its own. inflate adds the layout's views to parent and then runs bind on parent itself, so
 * getRoot returns that parent. bind finds the seven child views by ID and fails at the first one
 * that is missing.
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

public final class CoreListitemContactBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgLeading;

  @NonNull
  public final AppCompatImageView imgLeadingBg;

  @NonNull
  public final AppCompatImageView imgTrailing;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtInitials;

  @NonNull
  public final MaterialTextView txtTitle;

  private CoreListitemContactBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull AppCompatImageView imgLeading, @NonNull AppCompatImageView imgLeadingBg,
      @NonNull AppCompatImageView imgTrailing, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtInitials, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgLeading = imgLeading;
    this.imgLeadingBg = imgLeadingBg;
    this.imgTrailing = imgTrailing;
    this.txtBody = txtBody;
    this.txtInitials = txtInitials;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreListitemContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Despite the NonNull annotation, this explicit check stops a null parent before any
    // inflation, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and bind then searches all of
    // parent. A view already in parent with one of these IDs can therefore be the one returned
    // instead of the new one.
    inflater.inflate(R.layout.core_listitem_contact, parent);
    return bind(parent);
  }

  @NonNull
  public static CoreListitemContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and id is updated before each one. When a view is absent, id
      // names that view for the error message and no later lookups run.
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

      id = R.id.imgLeadingBg;
      AppCompatImageView imgLeadingBg = ViewBindings.findChildViewById(rootView, id);
      if (imgLeadingBg == null) {
        break missingId;
      }

      id = R.id.imgTrailing;
      AppCompatImageView imgTrailing = ViewBindings.findChildViewById(rootView, id);
      if (imgTrailing == null) {
        break missingId;
      }

      id = R.id.txtBody;
      MaterialTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtInitials;
      MaterialTextView txtInitials = ViewBindings.findChildViewById(rootView, id);
      if (txtInitials == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // No cast is applied here, so rootView may be any View type, including the parent passed
      // from inflate.
      return new CoreListitemContactBinding(rootView, divider, imgLeading, imgLeadingBg, imgTrailing,
          txtBody, txtInitials, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
