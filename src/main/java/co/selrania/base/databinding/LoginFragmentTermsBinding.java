/*
 * Wraps the login_fragment_terms layout, exposing its ConstraintLayout root and one
 * SpannedTextView. inflate produces the tree and passes it to bind. bind finds termsBody or
 * throws, so a returned binding always has both fields set.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.text.SpannedTextView;

public final class LoginFragmentTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be a SpannedTextView or a subclass. A plain TextView with this id
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SpannedTextView termsBody;

  private LoginFragmentTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SpannedTextView termsBody) {
    this.rootView = rootView;
    this.termsBody = termsBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_fragment_terms, parent, false);
    // A non-null parent is required whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentTermsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.termsBody;
      SpannedTextView termsBody = ViewBindings.findChildViewById(rootView, id);
      if (termsBody == null) {
        break missingId;
      }

      return new LoginFragmentTermsBinding((ConstraintLayout) rootView, termsBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
