/*
 * Binds the multiline list item layout to typed fields. inflate adds the layout's views straight
 * into a given parent, and bind then looks up the barrier, divider, leading image and text
 * container beneath that parent. bind either returns an instance holding all four views or throws
 * a NullPointerException naming the first id it could not find, so a caller never gets a partly
 * filled binding. Call inflate before reading any field, or call bind on a view that already holds
 * these children.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

public final class ComponentListitemMultilineBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the parent itself, not a new child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgLeading;

  @NonNull
  public final LinearLayout textContainer;

  private ComponentListitemMultilineBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull View divider, @NonNull AppCompatImageView imgLeading,
      @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.imgLeading = imgLeading;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListitemMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so this guard turns a null parent into an
    // exception named "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_listitem_multiline, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentListitemMultilineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgLeading;
      AppCompatImageView imgLeading = ViewBindings.findChildViewById(rootView, id);
      if (imgLeading == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      return new ComponentListitemMultilineBinding(rootView, barrier, divider, imgLeading,
          textContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
