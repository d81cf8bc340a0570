/*
 * Binds the invoice list item layout: two ConstraintLayout barriers, a divider, leading and
 * trailing images, a TagView and three text views. inflate adds the layout's views to a required
 * parent and hands that parent to bind. bind resolves all nine IDs beneath it in a fixed order and
 * returns a binding only if each is present; otherwise it throws naming the first that is missing.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.tag.TagView;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentListitemInvoiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Barriers carry no content but are still required, so bind throws if either is removed from the
   * layout.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgLeading;

  @NonNull
  public final AppCompatImageView imgTrailing;

  /**
   * TagView is the project's own component type. The ID lookup must find an instance of it, and
   * any other class under this ID fails at the cast in bind.
   */
  @NonNull
  public final TagView tagView;

  @NonNull
  public final Barrier trailingBarrier;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView txtTrailingPrimary;

  @NonNull
  public final MaterialTextView txtTrailingSecondary;

  /**
   * Argument order must match the fields. Three MaterialTextView, two Barrier and two
   * AppCompatImageView parameters share types, so a swap among them compiles yet binds the wrong
   * views.
   */
  private ComponentListitemInvoiceBinding(@NonNull View rootView,
      @NonNull Barrier bottomBarrier, @NonNull View divider,
      @NonNull AppCompatImageView imgLeading, @NonNull AppCompatImageView imgTrailing,
      @NonNull TagView tagView, @NonNull Barrier trailingBarrier, @NonNull MaterialTextView txtTitle,
      @NonNull MaterialTextView txtTrailingPrimary,
      @NonNull MaterialTextView txtTrailingSecondary) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.divider = divider;
    this.imgLeading = imgLeading;
    this.imgTrailing = imgTrailing;
    this.tagView = tagView;
    this.trailingBarrier = trailingBarrier;
    this.txtTitle = txtTitle;
    this.txtTrailingPrimary = txtTrailingPrimary;
    this.txtTrailingSecondary = txtTrailingSecondary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListitemInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Because inflate attaches into parent, getRoot later returns that parent. Calling this twice
    // on one parent adds the views twice.
    if (parent != null) {
      inflater.inflate(R.layout.component_listitem_invoice, parent);
      return bind(parent);
    }
    throw new NullPointerException("parent");
  }

  @NonNull
  public static ComponentListitemInvoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // The ID checks run from bottomBarrier first to txtTrailingSecondary last. When
      // trailingBarrier and txtTitle are both missing, only trailingBarrier is reported, because
      // the block exits at the first null.
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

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

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.trailingBarrier;
      Barrier trailingBarrier = ViewBindings.findChildViewById(rootView, id);
      if (trailingBarrier == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTrailingPrimary;
      MaterialTextView txtTrailingPrimary = ViewBindings.findChildViewById(rootView, id);
      if (txtTrailingPrimary == null) {
        break missingId;
      }

      id = R.id.txtTrailingSecondary;
      MaterialTextView txtTrailingSecondary = ViewBindings.findChildViewById(rootView, id);
      if (txtTrailingSecondary == null) {
        break missingId;
      }

      return new ComponentListitemInvoiceBinding(rootView, bottomBarrier, divider, imgLeading,
          imgTrailing, tagView, trailingBarrier, txtTitle, txtTrailingPrimary,
          txtTrailingSecondary);
    }
    // getResourceName gives the package:type/entry form of the id, so the exception names the view
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
