/*
 * Binds the topup_fragment_amountconfirmation layout, whose root is a ConstraintLayout, to five
 * typed view references. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each required child by id and either throws an exception naming the first absent one or
 * builds the instance through the private constructor.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.button.PrimaryButtonView;
import co.selrania.base.ui.component.tag.TagView;

import com.google.android.material.textview.MaterialTextView;

public final class TopupFragmentAmountconfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButtonView btnConfirm;

  @NonNull
  public final AppCompatImageView imgTopUp;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final MaterialTextView txtBonus;

  /**
   * txtBonus and txtTitle share the MaterialTextView type, so the compiler cannot catch the two
   * being swapped; bind assigns each one from its own id.
   */
  @NonNull
  public final MaterialTextView txtTitle;

  private TopupFragmentAmountconfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButtonView btnConfirm, @NonNull AppCompatImageView imgTopUp,
      @NonNull TagView tagView, @NonNull MaterialTextView txtBonus,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.imgTopUp = imgTopUp;
    this.tagView = tagView;
    this.txtBonus = txtBonus;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupFragmentAmountconfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupFragmentAmountconfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attachment happens through addView, so
    // the returned layout root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.topup_fragment_amountconfirmation, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupFragmentAmountconfirmationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves the failing id here for the message.
    int id;
    // Checks run in the order btnConfirm, imgTopUp, tagView, txtBonus, txtTitle. The first null
    // lookup leaves the block and skips the remaining lookups.
    missingId: {
      id = R.id.btnConfirm;
      PrimaryButtonView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.imgTopUp;
      AppCompatImageView imgTopUp = ViewBindings.findChildViewById(rootView, id);
      if (imgTopUp == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.txtBonus;
      MaterialTextView txtBonus = ViewBindings.findChildViewById(rootView, id);
      if (txtBonus == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new TopupFragmentAmountconfirmationBinding((ConstraintLayout) rootView, btnConfirm,
          imgTopUp, tagView, txtBonus, txtTitle);
    }
    // Converts the id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
