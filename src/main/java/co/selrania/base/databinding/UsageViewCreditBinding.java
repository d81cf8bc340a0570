/*
 * Binds the four text views of the usage_view_credit layout to typed fields. inflate attaches the
 * layout to a parent and passes that parent to bind. bind looks up each view by id in order and
 * either returns the filled holder or throws a NullPointerException naming the first missing id.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewCreditBinding implements ViewBinding {
  /**
   * After inflate this is the parent container, since bind receives the parent rather than a new
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtCredit;

  @NonNull
  public final MaterialTextView txtSuperscriptLeading;

  @NonNull
  public final MaterialTextView txtSuperscriptTrailing;

  private UsageViewCreditBinding(@NonNull View rootView, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtCredit, @NonNull MaterialTextView txtSuperscriptLeading,
      @NonNull MaterialTextView txtSuperscriptTrailing) {
    this.rootView = rootView;
    this.txtBody = txtBody;
    this.txtCredit = txtCredit;
    this.txtSuperscriptLeading = txtSuperscriptLeading;
    this.txtSuperscriptTrailing = txtSuperscriptTrailing;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewCreditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not reject null from Java callers, so the check is explicit.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent. The inflater's return value would be parent itself,
    // so it is not kept.
    inflater.inflate(R.layout.usage_view_credit, parent);
    return bind(parent);
  }

  @NonNull
  public static UsageViewCreditBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so after a break it names the view that was not found.
    // For example, a layout lacking txtCredit leaves id as R.id.txtCredit, and the two superscript
    // lookups are skipped.
    missingId: {
      id = R.id.txtBody;
      MaterialTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtCredit;
      MaterialTextView txtCredit = ViewBindings.findChildViewById(rootView, id);
      if (txtCredit == null) {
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

      return new UsageViewCreditBinding(rootView, txtBody, txtCredit, txtSuperscriptLeading,
          txtSuperscriptTrailing);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
