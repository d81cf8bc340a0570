/*
 * Binds the mobileline_view_availablelinelistitem layout's title, body, tag, checkmark image,
 * chevron image and divider. inflate attaches the layout's content to the supplied parent and
 * hands the parent to bind, so the parent serves as root. bind looks up six IDs in a fixed order
 * and stops at the first missing one, reporting its resource name.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.tag.TagView;

import com.google.android.material.textview.MaterialTextView;

public final class MobilelineViewAvailablelinelistitemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView chevronRight;

  /**
   * Typed as plain View, so the element carrying this ID may be any View subclass without a cast
   * failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgCheckmark;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  /**
   * Stores references only; bind has already checked all six arguments for null.
   */
  private MobilelineViewAvailablelinelistitemBinding(@NonNull View rootView,
      @NonNull AppCompatImageView chevronRight, @NonNull View divider,
      @NonNull AppCompatImageView imgCheckmark, @NonNull TagView tagView,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.chevronRight = chevronRight;
    this.divider = divider;
    this.imgCheckmark = imgCheckmark;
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
  public static MobilelineViewAvailablelinelistitemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent instead of letting the null reach inflation and the
    // lookups.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mobileline_view_availablelinelistitem, parent);
    return bind(parent);
  }

  @NonNull
  public static MobilelineViewAvailablelinelistitemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below,
    // leaving id set to the ID just tried.
    missingId: {
      id = R.id.chevronRight;
      AppCompatImageView chevronRight = ViewBindings.findChildViewById(rootView, id);
      if (chevronRight == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgCheckmark;
      AppCompatImageView imgCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckmark == null) {
        break missingId;
      }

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

      return new MobilelineViewAvailablelinelistitemBinding(rootView, chevronRight, divider,
          imgCheckmark, tagView, txtBody, txtTitle);
    }
    // Example: if chevronRight and divider are found but imgCheckmark is not, id equals
    // R.id.imgCheckmark here, and tagView, txtBody and txtTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
