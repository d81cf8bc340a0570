/*
 * Inflates or wraps the invoices_fragment_invoicedetail layout and holds typed references to its
 * ConstraintLayout root and seven child views. Both inflate overloads end in bind, and bind is the
 * only place an instance is built, so each field is looked up once and then stays fixed. bind
 * throws if any of the seven ids is absent. A layout edit that drops or renames one of them
 * therefore fails as soon as the binding is created, not later when the field is read.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.bottomsheet.ActionBottomSheet;
import co.selrania.base.ui.component.button.TertiaryButtonView;
import co.selrania.base.ui.component.error.ErrorView;
import co.selrania.base.ui.component.topbar.TopBarView;

import com.google.android.material.textview.MaterialTextView;

public final class InvoicesFragmentInvoicedetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TertiaryButtonView btnOpenFile;

  @NonNull
  public final ErrorView error;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final ActionBottomSheet invoice;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final MaterialTextView txtFileName;

  @NonNull
  public final View view;

  private InvoicesFragmentInvoicedetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TertiaryButtonView btnOpenFile, @NonNull ErrorView error,
      @NonNull LinearLayout fileLayout, @NonNull ActionBottomSheet invoice,
      @NonNull TopBarView topBar, @NonNull MaterialTextView txtFileName, @NonNull View view) {
    this.rootView = rootView;
    this.btnOpenFile = btnOpenFile;
    this.error = error;
    this.fileLayout = fileLayout;
    this.invoice = invoice;
    this.topBar = topBar;
    this.txtFileName = txtFileName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoicesFragmentInvoicedetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached and the caller must add getRoot()
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesFragmentInvoicedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done in the next step
    // so that bind gets the inflated root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.invoices_fragment_invoicedetail, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoicesFragmentInvoicedetailBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in field order. If fileLayout is missing, btnOpenFile and error are found, id
    // ends as R.id.fileLayout, and the last four views are never searched.
    missingId: {
      id = R.id.btnOpenFile;
      TertiaryButtonView btnOpenFile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenFile == null) {
        break missingId;
      }

      id = R.id.error;
      ErrorView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.fileLayout;
      LinearLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = R.id.invoice;
      ActionBottomSheet invoice = ViewBindings.findChildViewById(rootView, id);
      if (invoice == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      MaterialTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new InvoicesFragmentInvoicedetailBinding((ConstraintLayout) rootView, btnOpenFile,
          error, fileLayout, invoice, topBar, txtFileName, view);
    }
    // Turns the numeric id into its full resource name so the message names the view; a missing
    // topBar, for example, gives a message ending in id/topBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
