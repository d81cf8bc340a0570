package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the body and title text views of the section header. Both are MaterialTextView and
 * non-null once bound.
 */
public final class ComponentSectionheaderBinding implements ViewBinding {
  private final View rootView;

  public final MaterialTextView txtBody;

  public final MaterialTextView txtTitle;

  private ComponentSectionheaderBinding(View rootView, MaterialTextView txtBody,
      MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and adds {@link View} to {@link ViewGroup} parent.
   * Returns new instance of {@link ComponentSectionheaderBinding} with binding to inflated views.
   *
   * @param inflater LayoutInflater used to inflate layout.
   * @param parent Parent group for inflated hierarchy.
   */
  @NonNull
  public static ComponentSectionheaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent because the layout is inflated into it and parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, so bind looks them up under parent.
    inflater.inflate(R.layout.component_sectionheader, parent);
    return bind(parent);
  }

  /**
   * Returns new instance of {@link ComponentSectionheaderBinding}
   * with binding to root without inflating it.
   *
   * @param rootView Root view for binding.
   */
  @NonNull
  public static ComponentSectionheaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtBody;
      // A view with this id that is not a MaterialTextView raises ClassCastException instead of
      // the missing-view error.
      MaterialTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ComponentSectionheaderBinding(rootView, txtBody, txtTitle);
    }
    // txtBody is checked before txtTitle, so when both are absent the message names txtBody.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
