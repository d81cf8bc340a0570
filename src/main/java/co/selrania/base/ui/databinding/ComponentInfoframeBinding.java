/*
 * Gives typed handles to the two text views of the component_infoframe layout. inflate inflates
 * that layout straight into a caller-supplied parent and passes the parent to bind. bind looks up
 * txtBody, then txtTitle, beneath it, and either returns a binding holding both or throws naming
 * the first ID not found.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentInfoframeBinding implements ViewBinding {
  /**
   * Holds the view bind searched. After inflate this is the caller's parent itself, since the
   * layout's views are added to it rather than wrapped in a new root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentInfoframeBinding(@NonNull View rootView, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentInfoframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent throws before anything is inflated, because the views have nowhere to attach.
    if (parent != null) {
      inflater.inflate(R.layout.component_infoframe, parent);
      return bind(parent);
    }
    throw new NullPointerException("parent");
  }

  @NonNull
  public static ComponentInfoframeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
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

      return new ComponentInfoframeBinding(rootView, txtBody, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
