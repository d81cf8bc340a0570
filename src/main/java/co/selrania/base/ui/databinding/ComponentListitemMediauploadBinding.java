/*
 * Binds the media upload list item layout: a TertiaryButtonView, a leading image, a ProgressBar
 * and a title text. inflate attaches the layout to a required parent and passes that parent to
 * bind. bind finds the four views by ID and throws with the first missing name, so a binding
 * exists only when every view was found.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.button.TertiaryButtonView;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentListitemMediauploadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView button;

  @NonNull
  public final AppCompatImageView imgLeading;

  /**
   * A plain android ProgressBar, not a Material indicator; the view under loadingView must be that
   * class or a subclass for the cast in bind.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentListitemMediauploadBinding(@NonNull View rootView,
      @NonNull TertiaryButtonView button, @NonNull AppCompatImageView imgLeading,
      @NonNull ProgressBar loadingView, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.button = button;
    this.imgLeading = imgLeading;
    this.loadingView = loadingView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListitemMediauploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Views are inflated into parent itself, so parent becomes the root. A null parent throws
    // before inflating.
    if (parent != null) {
      inflater.inflate(R.layout.component_listitem_mediaupload, parent);
      return bind(parent);
    }
    throw new NullPointerException("parent");
  }

  @NonNull
  public static ComponentListitemMediauploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // With loadingView and txtTitle both missing, the block leaves at loadingView and only that
      // ID is reported.
      id = R.id.button;
      TertiaryButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imgLeading;
      AppCompatImageView imgLeading = ViewBindings.findChildViewById(rootView, id);
      if (imgLeading == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ComponentListitemMediauploadBinding(rootView, button, imgLeading, loadingView,
          txtTitle);
    }
    // getResourceName turns the id number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
