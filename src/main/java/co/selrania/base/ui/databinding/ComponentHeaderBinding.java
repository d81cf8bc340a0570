/*
 * Gives typed access to the tag view, body text and title text of the header layout. `inflate`
 * attaches that layout to a parent and returns the binding of the parent. `bind` looks up the tag
 * view, the body and the title in that order. It returns a binding only when all three are found
 * and otherwise throws a `NullPointerException` naming the first missing ID.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.tag.TagView;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentHeaderBinding(@NonNull View rootView, @NonNull TagView tagView,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.tagView = tagView;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit, because the `@NonNull` annotation does not prevent a null argument at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views join parent, and parent is the root handed to `bind`.
    inflater.inflate(R.layout.component_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves the block early, skipping the later lookups and the constructor.
    missingId: {
      // For example, with the tag view and body found but the title missing, id is `R.id.txtTitle`
      // when the block is left.
      id = R.id.tagView;
      TagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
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

      return new ComponentHeaderBinding(rootView, tagView, txtBody, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the resource name of the failing ID so the message points at a concrete view in the
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
