/*
 * Binds the core_dialog_loading layout, a LinearLayout root holding two MaterialTextView fields
 * for the title and body text. inflate builds the tree, optionally adds it to a parent, and passes
 * the root to bind, which finds both text views by id and throws naming the first absent one.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

import com.google.android.material.textview.MaterialTextView;

public final class CoreDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private CoreDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to resolve against, and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_dialog_loading, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; inflation
      // above never attaches, so the view is added exactly once here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreDialogLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // txtBody is looked up before txtTitle, so if both are missing the exception names txtBody's
    // id.
    missingId: {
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

      // Cast to LinearLayout because the root field is typed that way.
      return new CoreDialogLoadingBinding((LinearLayout) rootView, txtBody, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
