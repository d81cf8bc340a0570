/*
 * Holds typed references to the amount text layout's views, a leading Barrier and four
 * MaterialTextViews. The root here is the parent passed to inflate, because the layout's views are
 * attached straight into that parent. bind then searches that root for each child by ID in a fixed
 * order and throws if any child is absent.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewAmounttextviewBinding implements ViewBinding {
  /**
   * For a binding made through inflate this is the parent ViewGroup itself, not a separate layout
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierLeading;

  @NonNull
  public final MaterialTextView txtPrefix;

  @NonNull
  public final MaterialTextView txtSuperscriptLeading;

  @NonNull
  public final MaterialTextView txtSuperscriptTrailing;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Private; bind supplies every argument only after confirming that none of them is null.
   */
  private UsageViewAmounttextviewBinding(@NonNull View rootView, @NonNull Barrier barrierLeading,
      @NonNull MaterialTextView txtPrefix, @NonNull MaterialTextView txtSuperscriptLeading,
      @NonNull MaterialTextView txtSuperscriptTrailing, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.barrierLeading = barrierLeading;
    this.txtPrefix = txtPrefix;
    this.txtSuperscriptLeading = txtSuperscriptLeading;
    this.txtSuperscriptTrailing = txtSuperscriptTrailing;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewAmounttextviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because parent is the attach target; the annotation alone does not stop a
    // null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so no addView is needed, and
    // each further call adds another set of these views to the same parent.
    inflater.inflate(R.layout.usage_view_amounttextview, parent);
    // Binds against parent rather than the inflate result, so getRoot returns parent.
    return bind(parent);
  }

  @NonNull
  public static UsageViewAmounttextviewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Any null lookup breaks out with id holding that view's ID; the constructor runs only when
    // all five views were found.
    missingId: {
      id = R.id.barrierLeading;
      Barrier barrierLeading = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeading == null) {
        break missingId;
      }

      id = R.id.txtPrefix;
      MaterialTextView txtPrefix = ViewBindings.findChildViewById(rootView, id);
      if (txtPrefix == null) {
        break missingId;
      }

      id = R.id.txtSuperscriptLeading;
      MaterialTextView txtSuperscriptLeading = ViewBindings.findChildViewById(rootView, id);
      if (txtSuperscriptLeading == null) {
        break missingId;
      }

      id = R.id.txtSuperscriptTrailing;
      MaterialTextView txtSuperscriptTrailing = ViewBindings.findChildViewById(rootView, id);
      if (txtSuperscriptTrailing == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new UsageViewAmounttextviewBinding(rootView, barrierLeading, txtPrefix,
          txtSuperscriptLeading, txtSuperscriptTrailing, txtTitle);
    }
    // Resolves the ID to its resource name so the exception says which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
