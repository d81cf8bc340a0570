/*
 * Binds the more_version layout's two text views, current version and update status. It attaches
 * the layout to a given parent and searches that parent for both IDs; a missing ID ends in a
 * NullPointerException naming it.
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

public final class MoreVersionBinding implements ViewBinding {
  /**
   * The parent view from inflate, or any view passed to bind; its type is never checked.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView currentVersion;

  @NonNull
  public final MaterialTextView updateStatus;

  private MoreVersionBinding(@NonNull View rootView, @NonNull MaterialTextView currentVersion,
      @NonNull MaterialTextView updateStatus) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.updateStatus = updateStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreVersionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, which then becomes the root that bind searches.
    inflater.inflate(R.layout.more_version, parent);
    return bind(parent);
  }

  @NonNull
  public static MoreVersionBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.currentVersion;
      MaterialTextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.updateStatus;
      MaterialTextView updateStatus = ViewBindings.findChildViewById(rootView, id);
      if (updateStatus == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; if currentVersion is absent, updateStatus is never
      // looked up.
      return new MoreVersionBinding(rootView, currentVersion, updateStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
