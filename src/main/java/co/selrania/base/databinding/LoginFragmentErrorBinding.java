/*
 * Binds the login_fragment_error layout, giving typed fields for a FrameLayout root and seven
 * views: a nav icon button, primary and secondary buttons, a LinearLayout, a NestedScrollView and
 * two text views. The two inflate methods only create the view tree, while bind does every id
 * lookup and is the single place the constructor is called. The constructor is private and bind
 * calls it only after every lookup is non-null. A binding therefore never exists with a null
 * field, and code holding one can read the fields without null checks.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.button.PrimaryButtonView;
import co.selrania.base.ui.component.button.SecondaryButtonView;

import com.google.android.material.textview.MaterialTextView;

public final class LoginFragmentErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnNavIcon;

  @NonNull
  public final PrimaryButtonView btnPrimary;

  @NonNull
  public final SecondaryButtonView btnSecondary;

  /**
   * Looked up separately from btnPrimary and btnSecondary; bind does not check whether those
   * buttons sit inside this layout.
   */
  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private LoginFragmentErrorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnNavIcon, @NonNull PrimaryButtonView btnPrimary,
      @NonNull SecondaryButtonView btnSecondary, @NonNull LinearLayout layoutButtons,
      @NonNull NestedScrollView scrollView, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnNavIcon = btnNavIcon;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.layoutButtons = layoutButtons;
    this.scrollView = scrollView;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned getRoot() has no
    // parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the FrameLayout root. With true it would
    // return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.login_fragment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentErrorBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The seven lookups run in field order and stop at the first miss. If btnPrimary is missing,
    // btnSecondary and the rest are not searched and the message names btnPrimary.
    missingId: {
      id = R.id.btnNavIcon;
      AppCompatImageButton btnNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnNavIcon == null) {
        break missingId;
      }

      id = R.id.btnPrimary;
      PrimaryButtonView btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      SecondaryButtonView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only once all seven views are non-null, which is what makes the @NonNull fields
      // hold.
      return new LoginFragmentErrorBinding((FrameLayout) rootView, btnNavIcon, btnPrimary,
          btnSecondary, layoutButtons, scrollView, txtBody, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked NullPointerException, so callers of bind and inflate are not forced to
    // catch it; it carries the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
