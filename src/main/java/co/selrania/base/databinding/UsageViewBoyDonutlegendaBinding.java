/*
 * Binds the views of the usage_view_boy_donutlegenda layout to typed fields, so callers can reach
 * five constraint barriers, three image views, a tertiary button and five text views without doing
 * their own lookups. inflate adds the layout's children to a given parent and passes that parent
 * to bind. bind looks up each child by id in a fixed order and builds the holder only when every
 * one is found. The first id with no match ends the lookup and is named in a NullPointerException.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.button.TertiaryButtonView;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewBoyDonutlegendaBinding implements ViewBinding {
  /**
   * Holds the view passed to bind. After inflate this is the caller's parent rather than a view
   * made from the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Barriers hold no content of their own, but bind requires them like any other view, so removing
   * one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierAmount;

  @NonNull
  public final Barrier barrierDataJump;

  @NonNull
  public final Barrier barrierIcon;

  @NonNull
  public final Barrier barrierOutOfBundle;

  @NonNull
  public final Barrier barrierPlan;

  @NonNull
  public final TertiaryButtonView btnOutOfBundle;

  @NonNull
  public final AppCompatImageView imgDataJump;

  @NonNull
  public final AppCompatImageView imgOutOfBundle;

  @NonNull
  public final AppCompatImageView imgPlan;

  @NonNull
  public final MaterialTextView txtAmountDataJump;

  @NonNull
  public final MaterialTextView txtAmountOutOfBundle;

  @NonNull
  public final MaterialTextView txtAmountPlan;

  @NonNull
  public final MaterialTextView txtDataJump;

  @NonNull
  public final MaterialTextView txtPlan;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private UsageViewBoyDonutlegendaBinding(@NonNull View rootView, @NonNull Barrier barrierAmount,
      @NonNull Barrier barrierDataJump, @NonNull Barrier barrierIcon,
      @NonNull Barrier barrierOutOfBundle, @NonNull Barrier barrierPlan,
      @NonNull TertiaryButtonView btnOutOfBundle, @NonNull AppCompatImageView imgDataJump,
      @NonNull AppCompatImageView imgOutOfBundle, @NonNull AppCompatImageView imgPlan,
      @NonNull MaterialTextView txtAmountDataJump,
      @NonNull MaterialTextView txtAmountOutOfBundle, @NonNull MaterialTextView txtAmountPlan,
      @NonNull MaterialTextView txtDataJump, @NonNull MaterialTextView txtPlan) {
    this.rootView = rootView;
    this.barrierAmount = barrierAmount;
    this.barrierDataJump = barrierDataJump;
    this.barrierIcon = barrierIcon;
    this.barrierOutOfBundle = barrierOutOfBundle;
    this.barrierPlan = barrierPlan;
    this.btnOutOfBundle = btnOutOfBundle;
    this.imgDataJump = imgDataJump;
    this.imgOutOfBundle = imgOutOfBundle;
    this.imgPlan = imgPlan;
    this.txtAmountDataJump = txtAmountDataJump;
    this.txtAmountOutOfBundle = txtAmountOutOfBundle;
    this.txtAmountPlan = txtAmountPlan;
    this.txtDataJump = txtDataJump;
    this.txtPlan = txtPlan;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewBoyDonutlegendaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull is only an annotation and Java callers can still pass null;
    // the message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the layout's views
    // become children of parent. Its return value is parent again and is ignored, which is why
    // bind is handed parent itself.
    inflater.inflate(R.layout.usage_view_boy_donutlegenda, parent);
    return bind(parent);
  }

  @NonNull
  public static UsageViewBoyDonutlegendaBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup assigns id before searching and breaks out on null, so the code after this block
    // runs only when some view is missing; reaching the return inside means all fourteen views
    // were found.
    missingId: {
      id = R.id.barrierAmount;
      // findChildViewById searches the descendants of rootView and casts the match to the declared
      // type. A view with this id but another class fails here with ClassCastException instead of
      // the missing-view error.
      Barrier barrierAmount = ViewBindings.findChildViewById(rootView, id);
      if (barrierAmount == null) {
        break missingId;
      }

      id = R.id.barrierDataJump;
      Barrier barrierDataJump = ViewBindings.findChildViewById(rootView, id);
      if (barrierDataJump == null) {
        break missingId;
      }

      id = R.id.barrierIcon;
      Barrier barrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (barrierIcon == null) {
        break missingId;
      }

      id = R.id.barrierOutOfBundle;
      Barrier barrierOutOfBundle = ViewBindings.findChildViewById(rootView, id);
      if (barrierOutOfBundle == null) {
        break missingId;
      }

      id = R.id.barrierPlan;
      Barrier barrierPlan = ViewBindings.findChildViewById(rootView, id);
      if (barrierPlan == null) {
        break missingId;
      }

      // Example: if the five barriers are found but no child has the button's id, id is left as
      // R.id.btnOutOfBundle and the block is exited. The exception message ends with that id's
      // resource name, and the later image and text lookups never run.
      id = R.id.btnOutOfBundle;
      TertiaryButtonView btnOutOfBundle = ViewBindings.findChildViewById(rootView, id);
      if (btnOutOfBundle == null) {
        break missingId;
      }

      id = R.id.imgDataJump;
      AppCompatImageView imgDataJump = ViewBindings.findChildViewById(rootView, id);
      if (imgDataJump == null) {
        break missingId;
      }

      id = R.id.imgOutOfBundle;
      AppCompatImageView imgOutOfBundle = ViewBindings.findChildViewById(rootView, id);
      if (imgOutOfBundle == null) {
        break missingId;
      }

      id = R.id.imgPlan;
      AppCompatImageView imgPlan = ViewBindings.findChildViewById(rootView, id);
      if (imgPlan == null) {
        break missingId;
      }

      id = R.id.txtAmountDataJump;
      MaterialTextView txtAmountDataJump = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountDataJump == null) {
        break missingId;
      }

      id = R.id.txtAmountOutOfBundle;
      MaterialTextView txtAmountOutOfBundle = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountOutOfBundle == null) {
        break missingId;
      }

      id = R.id.txtAmountPlan;
      MaterialTextView txtAmountPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountPlan == null) {
        break missingId;
      }

      id = R.id.txtDataJump;
      MaterialTextView txtDataJump = ViewBindings.findChildViewById(rootView, id);
      if (txtDataJump == null) {
        break missingId;
      }

      id = R.id.txtPlan;
      MaterialTextView txtPlan = ViewBindings.findChildViewById(rootView, id);
      if (txtPlan == null) {
        break missingId;
      }

      return new UsageViewBoyDonutlegendaBinding(rootView, barrierAmount, barrierDataJump,
          barrierIcon, barrierOutOfBundle, barrierPlan, btnOutOfBundle, imgDataJump, imgOutOfBundle,
          imgPlan, txtAmountDataJump, txtAmountOutOfBundle, txtAmountPlan, txtDataJump, txtPlan);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
