/*
 * Binds the seven views of the usage_view_boy_usagesimulator layout to typed fields: two image
 * views, a seek bar, a Space and three text views. inflate attaches the layout to a
 * caller-supplied parent and hands that parent to bind. bind looks up each view by id in
 * declaration order and throws a NullPointerException naming the first id it cannot find.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewBoyUsagesimulatorBinding implements ViewBinding {
  /**
   * Holds the view given to bind. Through inflate this is the parent, so getRoot returns the
   * caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgCalling;

  @NonNull
  public final AppCompatImageView imgData;

  /**
   * bind casts the lookup result to AppCompatSeekBar, so the layout view with this id must be one.
   */
  @NonNull
  public final AppCompatSeekBar slider;

  @NonNull
  public final Space spaceLabel;

  @NonNull
  public final MaterialTextView txtAmount;

  @NonNull
  public final MaterialTextView txtCalling;

  @NonNull
  public final MaterialTextView txtData;

  private UsageViewBoyUsagesimulatorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgCalling, @NonNull AppCompatImageView imgData,
      @NonNull AppCompatSeekBar slider, @NonNull Space spaceLabel,
      @NonNull MaterialTextView txtAmount, @NonNull MaterialTextView txtCalling,
      @NonNull MaterialTextView txtData) {
    this.rootView = rootView;
    this.imgCalling = imgCalling;
    this.imgData = imgData;
    this.slider = slider;
    this.spaceLabel = spaceLabel;
    this.txtAmount = txtAmount;
    this.txtCalling = txtCalling;
    this.txtData = txtData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewBoyUsagesimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the @NonNull annotation does not stop a Java caller from passing
    // null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent makes the layout's views children of parent, which is why bind is given
    // parent. Calling inflate twice on the same parent adds a second set of children.
    inflater.inflate(R.layout.usage_view_boy_usagesimulator, parent);
    return bind(parent);
  }

  @NonNull
  public static UsageViewBoyUsagesimulatorBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to the failed lookup. A view of
    // the wrong class throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.imgCalling;
      AppCompatImageView imgCalling = ViewBindings.findChildViewById(rootView, id);
      if (imgCalling == null) {
        break missingId;
      }

      id = R.id.imgData;
      AppCompatImageView imgData = ViewBindings.findChildViewById(rootView, id);
      if (imgData == null) {
        break missingId;
      }

      id = R.id.slider;
      AppCompatSeekBar slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.spaceLabel;
      Space spaceLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaceLabel == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      MaterialTextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCalling;
      MaterialTextView txtCalling = ViewBindings.findChildViewById(rootView, id);
      if (txtCalling == null) {
        break missingId;
      }

      id = R.id.txtData;
      MaterialTextView txtData = ViewBindings.findChildViewById(rootView, id);
      if (txtData == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new UsageViewBoyUsagesimulatorBinding(rootView, imgCalling, imgData, slider, spaceLabel,
          txtAmount, txtCalling, txtData);
    }
    // Example: if imgCalling and imgData are found but the seek bar is not, id is R.id.slider
    // here, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
