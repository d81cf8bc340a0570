package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binds the placeholder views btnEnd, btnStart, date, deleteIn, divider and from, plus the shimmer
 * container of the voicemail message list item skeleton. All fields are final and non-null after
 * bind returns.
 */
public final class ComponentLoadingSkeletonVoicemailmessageListitemBinding implements ViewBinding {
  private final View rootView;

  public final View btnEnd;

  public final View btnStart;

  public final View date;

  public final View deleteIn;

  public final View divider;

  public final View from;

  public final ShimmerFrameLayout shimmer;

  private ComponentLoadingSkeletonVoicemailmessageListitemBinding(View rootView, View btnEnd,
      View btnStart, View date, View deleteIn, View divider, View from,
      ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.date = date;
    this.deleteIn = deleteIn;
    this.divider = divider;
    this.from = from;
    this.shimmer = shimmer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and adds {@link View} to {@link ViewGroup} parent.
   * Returns new instance of {@link ComponentLoadingSkeletonVoicemailmessageListitemBinding} with binding to inflated views.
   *
   * @param inflater LayoutInflater used to inflate layout.
   * @param parent Parent group for inflated hierarchy.
   */
  @NonNull
  public static ComponentLoadingSkeletonVoicemailmessageListitemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Needed before inflating, because parent receives the inflated views and then serves as the
    // root for getRoot.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so its returned view is not kept.
    inflater.inflate(R.layout.component_loading_skeleton_voicemailmessage_listitem, parent);
    return bind(parent);
  }

  /**
   * Returns new instance of {@link ComponentLoadingSkeletonVoicemailmessageListitemBinding}
   * with binding to root without inflating it.
   *
   * @param rootView Root view for binding.
   */
  @NonNull
  public static ComponentLoadingSkeletonVoicemailmessageListitemBinding bind(
      @NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnEnd;
      // These fields are declared as plain View, so any view type with this id is accepted. Only
      // shimmer has a type that can mismatch.
      View btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btnStart;
      View btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.date;
      View date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deleteIn;
      View deleteIn = ViewBindings.findChildViewById(rootView, id);
      if (deleteIn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.from;
      View from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new ComponentLoadingSkeletonVoicemailmessageListitemBinding(rootView, btnEnd, btnStart,
          date, deleteIn, divider, from, shimmer);
    }
    // The seven lookups run in order. id names the first one that returned null, and the rest are
    // skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
