/*
 * Gives typed access to the ten named views of the card message layout: two buttons, the image
 * with its error and loading views, the container, the swipe hint and three text views. `inflate`
 * attaches the layout's views to a given parent and then passes that parent to `bind`. `bind`
 * looks up the ten IDs one after another in a fixed order. Only when every lookup succeeds does it
 * build one instance whose fields never change afterwards. The first ID that cannot be found ends
 * the lookup and raises a `NullPointerException` that names it.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.button.PrimaryButtonView;
import co.selrania.base.ui.component.button.TertiaryButtonView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ComponentCardMessageBinding implements ViewBinding {
  /**
   * The view given to `bind`; when the binding comes from `inflate` this is the parent group
   * itself, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PrimaryButtonView btnPrimary;

  @NonNull
  public final TertiaryButtonView btnSecondary;

  @NonNull
  public final AppCompatImageView imageErrorView;

  @NonNull
  public final ProgressBar imageLoadingView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ConstraintLayout messageCardContainer;

  @NonNull
  public final FrameLayout messageCardSwipeHint;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtSubBody;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Private, so `bind` is the only way to get an instance, and `bind` passes in only views it has
   * already checked for null.
   */
  private ComponentCardMessageBinding(@NonNull View rootView, @NonNull PrimaryButtonView btnPrimary,
      @NonNull TertiaryButtonView btnSecondary, @NonNull AppCompatImageView imageErrorView,
      @NonNull ProgressBar imageLoadingView, @NonNull ShapeableImageView imageView,
      @NonNull ConstraintLayout messageCardContainer, @NonNull FrameLayout messageCardSwipeHint,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtSubBody,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.imageErrorView = imageErrorView;
    this.imageLoadingView = imageLoadingView;
    this.imageView = imageView;
    this.messageCardContainer = messageCardContainer;
    this.messageCardSwipeHint = messageCardSwipeHint;
    this.txtBody = txtBody;
    this.txtSubBody = txtSubBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds the parent rather than a new child, so `getRoot` returns parent. Each call adds another
   * copy of the layout's views to parent.
   */
  @NonNull
  public static ComponentCardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // `@NonNull` is not enforced at run time, so this test makes a null parent fail at once with
    // the name "parent" instead of somewhere inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflated views are attached to parent and the returned view is
    // parent itself, which is why the result is not kept.
    inflater.inflate(R.layout.component_card_message, parent);
    return bind(parent);
  }

  /**
   * Inflates nothing; rootView must already contain all ten IDs looked up below.
   */
  @NonNull
  public static ComponentCardMessageBinding bind(@NonNull View rootView) {
    // Keeps the ID currently being looked up, so after a break it still identifies the view that
    // was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the remaining lookups and the
    // constructor and falling through to the error path. For example, if btnPrimary through
    // txtSubBody are found but txtTitle is not, id equals `R.id.txtTitle` when control leaves the
    // block.
    missingId: {
      id = R.id.btnPrimary;
      PrimaryButtonView btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      TertiaryButtonView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.imageErrorView;
      AppCompatImageView imageErrorView = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorView == null) {
        break missingId;
      }

      id = R.id.imageLoadingView;
      ProgressBar imageLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.messageCardContainer;
      ConstraintLayout messageCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageCardContainer == null) {
        break missingId;
      }

      id = R.id.messageCardSwipeHint;
      FrameLayout messageCardSwipeHint = ViewBindings.findChildViewById(rootView, id);
      if (messageCardSwipeHint == null) {
        break missingId;
      }

      id = R.id.txtBody;
      MaterialTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtSubBody;
      MaterialTextView txtSubBody = ViewBindings.findChildViewById(rootView, id);
      if (txtSubBody == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ComponentCardMessageBinding(rootView, btnPrimary, btnSecondary, imageErrorView,
          imageLoadingView, imageView, messageCardContainer, messageCardSwipeHint, txtBody,
          txtSubBody, txtTitle);
    }
    // `getResourceName` turns the numeric ID into its full resource name in package:type/entry
    // form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when a view is missing, so a binding is never built with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
