/*
 * Holds typed references to the ten views of the action bottom sheet layout: title, body, bottom
 * and two trailing texts, a leading image, a tag, a primary button and two constraint barriers.
 * inflate attaches the layout's children to the supplied parent and hands that parent to bind,
 * which finds each view by id in a fixed order. A successful bind yields a binding with every
 * field set; a single absent id aborts the whole bind with an exception naming that id.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.button.PrimaryButtonView;
import co.selrania.base.ui.component.tag.TagView;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentActionbottomsheetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final PrimaryButtonView button;

  @NonNull
  public final AppCompatImageView imgLeading;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final Barrier trailingBarrier;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtBottom;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView txtTrailingPrimary;

  @NonNull
  public final MaterialTextView txtTrailingSecondary;

  private ComponentActionbottomsheetBinding(@NonNull View rootView,
      @NonNull Barrier bottomBarrier, @NonNull PrimaryButtonView button,
      @NonNull AppCompatImageView imgLeading, @NonNull TagView tagView,
      @NonNull Barrier trailingBarrier, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtBottom, @NonNull MaterialTextView txtTitle,
      @NonNull MaterialTextView txtTrailingPrimary,
      @NonNull MaterialTextView txtTrailingSecondary) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.button = button;
    this.imgLeading = imgLeading;
    this.tagView = tagView;
    this.trailingBarrier = trailingBarrier;
    this.txtBody = txtBody;
    this.txtBottom = txtBottom;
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
  public static ComponentActionbottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the annotation alone does not stop a null from arriving at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the views become parent's
    // children and bind searches parent for them; the binding's root is therefore parent.
    inflater.inflate(R.layout.component_actionbottomsheet, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentActionbottomsheetBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after any break it still holds the id whose
    // lookup failed, and the code after the block can report it.
    int id;
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.button;
      PrimaryButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imgLeading;
      AppCompatImageView imgLeading = ViewBindings.findChildViewById(rootView, id);
      if (imgLeading == null) {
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

      id = R.id.txtBody;
      MaterialTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtBottom;
      MaterialTextView txtBottom = ViewBindings.findChildViewById(rootView, id);
      if (txtBottom == null) {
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

      // If every view up to txtTrailingPrimary is found but this one is not, id still equals the
      // txtTrailingSecondary id at the break and the message names that view; only the first
      // missing view in this order is ever reported.
      id = R.id.txtTrailingSecondary;
      MaterialTextView txtTrailingSecondary = ViewBindings.findChildViewById(rootView, id);
      if (txtTrailingSecondary == null) {
        break missingId;
      }

      return new ComponentActionbottomsheetBinding(rootView, bottomBarrier, button, imgLeading,
          tagView, trailingBarrier, txtBody, txtBottom, txtTitle, txtTrailingPrimary,
          txtTrailingSecondary);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
