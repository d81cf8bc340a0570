/*
 * Binds the general list item layout, which holds fourteen views: three ConstraintLayout barriers,
 * two Flow helpers, a divider, leading and trailing images, a trailing progress bar and five text
 * views. inflate adds the layout to a required parent and calls bind on it. bind finds every view
 * by ID beneath the root and builds the binding only when all fourteen exist; otherwise it throws
 * with the name of the first missing ID. Callers reach the views through the public final fields
 * and the root through getRoot.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentListitemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The Barrier and Flow fields are layout helpers rather than visible content, yet bind still
   * requires each one, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierAmount;

  @NonNull
  public final Barrier barrierHorizontal;

  @NonNull
  public final Barrier barrierTrailingIcon;

  /**
   * Typed as plain View, so any view class carrying the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Field names are camel case while three IDs use underscores: footerTagsFlow comes from
   * footer_tags_flow, headerTagsFlow from header_tags_flow and headerTextTrailing from
   * header_text_trailing.
   */
  @NonNull
  public final Flow footerTagsFlow;

  @NonNull
  public final Flow headerTagsFlow;

  @NonNull
  public final MaterialTextView headerTextTrailing;

  @NonNull
  public final AppCompatImageView imgLeading;

  @NonNull
  public final AppCompatImageView imgTrailing;

  @NonNull
  public final ProgressBar progressTrailing;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView txtTrailingPrimary;

  @NonNull
  public final MaterialTextView txtTrailingSecondary;

  /**
   * Arguments must stay in field order. Several share a type (five MaterialTextView, three
   * Barrier, two Flow, two AppCompatImageView), so swapping two of the same type still compiles
   * but assigns the wrong view.
   */
  private ComponentListitemBinding(@NonNull View rootView, @NonNull Barrier barrierAmount,
      @NonNull Barrier barrierHorizontal, @NonNull Barrier barrierTrailingIcon,
      @NonNull View divider, @NonNull Flow footerTagsFlow, @NonNull Flow headerTagsFlow,
      @NonNull MaterialTextView headerTextTrailing, @NonNull AppCompatImageView imgLeading,
      @NonNull AppCompatImageView imgTrailing, @NonNull ProgressBar progressTrailing,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtTitle,
      @NonNull MaterialTextView txtTrailingPrimary, @NonNull MaterialTextView txtTrailingSecondary) {
    this.rootView = rootView;
    this.barrierAmount = barrierAmount;
    this.barrierHorizontal = barrierHorizontal;
    this.barrierTrailingIcon = barrierTrailingIcon;
    this.divider = divider;
    this.footerTagsFlow = footerTagsFlow;
    this.headerTagsFlow = headerTagsFlow;
    this.headerTextTrailing = headerTextTrailing;
    this.imgLeading = imgLeading;
    this.imgTrailing = imgTrailing;
    this.progressTrailing = progressTrailing;
    this.txtBody = txtBody;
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
  public static ComponentListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The layout's views go into parent directly, so parent becomes the binding's root. A null
    // parent throws NullPointerException("parent") with nothing inflated.
    if (parent != null) {
      inflater.inflate(R.layout.component_listitem, parent);
      return bind(parent);
    }
    throw new NullPointerException("parent");
  }

  @NonNull
  public static ComponentListitemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to each local's type here. A view with
      // the right ID but another class fails with ClassCastException rather than with the
      // missing-view message.
      id = R.id.barrierAmount;
      Barrier barrierAmount = ViewBindings.findChildViewById(rootView, id);
      if (barrierAmount == null) {
        break missingId;
      }

      id = R.id.barrierHorizontal;
      Barrier barrierHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (barrierHorizontal == null) {
        break missingId;
      }

      id = R.id.barrierTrailingIcon;
      Barrier barrierTrailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (barrierTrailingIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Lookups run in the listed order. If both header_tags_flow and txtTitle are absent, the
      // search stops at header_tags_flow and only that name is reported.
      id = R.id.footer_tags_flow;
      Flow footerTagsFlow = ViewBindings.findChildViewById(rootView, id);
      if (footerTagsFlow == null) {
        break missingId;
      }

      id = R.id.header_tags_flow;
      Flow headerTagsFlow = ViewBindings.findChildViewById(rootView, id);
      if (headerTagsFlow == null) {
        break missingId;
      }

      id = R.id.header_text_trailing;
      MaterialTextView headerTextTrailing = ViewBindings.findChildViewById(rootView, id);
      if (headerTextTrailing == null) {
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

      id = R.id.progressTrailing;
      ProgressBar progressTrailing = ViewBindings.findChildViewById(rootView, id);
      if (progressTrailing == null) {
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

      // Reached only once all fourteen lookups returned non-null, which backs the @NonNull marks
      // on every public field.
      return new ComponentListitemBinding(rootView, barrierAmount, barrierHorizontal,
          barrierTrailingIcon, divider, footerTagsFlow, headerTagsFlow, headerTextTrailing,
          imgLeading, imgTrailing, progressTrailing, txtBody, txtTitle, txtTrailingPrimary,
          txtTrailingSecondary);
    }
    // getResourceName resolves the int id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
