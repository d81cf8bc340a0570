/*
 * Holds typed references to the views of the support_fragment_new_message layout, whose root is a
 * CoordinatorLayout. Callers either inflate the layout through one of the two inflate overloads,
 * both of which end in bind, or pass an already inflated root straight to bind. bind resolves nine
 * required child views by id and builds the instance only when all of them are found; otherwise it
 * throws an exception naming the first id it could not find. Every field is final and set once in
 * the private constructor, so an instance refers to a single view tree for its whole life.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.breadcrumb.BreadcrumbView;
import co.selrania.base.ui.component.button.TertiaryButtonView;
import co.selrania.base.ui.component.form.SubmissionRowView;
import co.selrania.base.ui.component.input.MessageInputListItemView;
import co.selrania.base.ui.component.input.TextInputListItemView;
import co.selrania.base.ui.component.selection.CheckboxListItemView;
import co.selrania.base.ui.component.topbar.TopBarView;

public final class SupportFragmentNewMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BreadcrumbView breadcrumb;

  @NonNull
  public final TertiaryButtonView btnAttachment;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View btnShadow;

  @NonNull
  public final CheckboxListItemView checkboxEmail;

  @NonNull
  public final TextInputListItemView inputEmail;

  @NonNull
  public final MessageInputListItemView inputMessage;

  @NonNull
  public final LinearLayout layoutAttachments;

  @NonNull
  public final SubmissionRowView submissionRow;

  @NonNull
  public final TopBarView topBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private SupportFragmentNewMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BreadcrumbView breadcrumb, @NonNull TertiaryButtonView btnAttachment,
      @NonNull View btnShadow, @NonNull CheckboxListItemView checkboxEmail,
      @NonNull TextInputListItemView inputEmail, @NonNull MessageInputListItemView inputMessage,
      @NonNull LinearLayout layoutAttachments, @NonNull SubmissionRowView submissionRow,
      @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.breadcrumb = breadcrumb;
    this.btnAttachment = btnAttachment;
    this.btnShadow = btnShadow;
    this.checkboxEmail = checkboxEmail;
    this.inputEmail = inputEmail;
    this.inputMessage = inputMessage;
    this.layoutAttachments = layoutAttachments;
    this.submissionRow = submissionRow;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportFragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent, if given, only
    // supplies layout params for the root, and attaching happens through addView below. This way
    // inflate returns the layout's own root rather than the parent, and bind receives the right
    // view.
    View root = inflater.inflate(R.layout.support_fragment_new_message, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFragmentNewMessageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    // A null lookup breaks out of this labeled block to the exception below; reaching the return
    // inside the block means all nine views were found. Lookups run in field order, so only the
    // first absent id is reported. For example, if both inputEmail and topBar are absent, the
    // message names inputEmail.
    missingId: {
      id = R.id.breadcrumb;
      BreadcrumbView breadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb == null) {
        break missingId;
      }

      id = R.id.btnAttachment;
      TertiaryButtonView btnAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachment == null) {
        break missingId;
      }

      id = R.id.btnShadow;
      View btnShadow = ViewBindings.findChildViewById(rootView, id);
      if (btnShadow == null) {
        break missingId;
      }

      id = R.id.checkboxEmail;
      CheckboxListItemView checkboxEmail = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEmail == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      TextInputListItemView inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputMessage;
      MessageInputListItemView inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.layoutAttachments;
      LinearLayout layoutAttachments = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachments == null) {
        break missingId;
      }

      id = R.id.submissionRow;
      SubmissionRowView submissionRow = ViewBindings.findChildViewById(rootView, id);
      if (submissionRow == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, so bind must be
      // given the layout's own root.
      return new SupportFragmentNewMessageBinding((CoordinatorLayout) rootView, breadcrumb,
          btnAttachment, btnShadow, checkboxEmail, inputEmail, inputMessage, layoutAttachments,
          submissionRow, topBar);
    }
    // getResourceName turns the numeric id into its full name, in the form package:id/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
