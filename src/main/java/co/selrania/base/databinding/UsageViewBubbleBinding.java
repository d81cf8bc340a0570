/*
 * Binds the usage_view_bubble layout's views to typed fields: an image view, seven guidelines, a
 * Space, two text views and a UsageAmountTextView. inflate attaches the layout to a given parent
 * and passes that parent to bind. bind looks each view up by id in a fixed order and builds the
 * holder only when all twelve are present. Otherwise it throws a NullPointerException naming the
 * first id with no match.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.usage.overview.visualisations.UsageAmountTextView;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewBubbleBinding implements ViewBinding {
  /**
   * The view given to bind. After inflate this is the parent, so the binding has no separate root
   * of its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView bubble;

  /**
   * Guidelines and the Space are invisible layout helpers, yet bind requires them like any visible
   * view, so a layout without one of them cannot be bound.
   */
  @NonNull
  public final Guideline guidelineBodyBottom;

  @NonNull
  public final Guideline guidelineBodyEnd;

  @NonNull
  public final Guideline guidelineBodyStart;

  @NonNull
  public final Guideline guidelineTitleBottom;

  @NonNull
  public final Guideline guidelineTitleEnd;

  @NonNull
  public final Guideline guidelineTitleStart;

  @NonNull
  public final Guideline guidelineTitleTop;

  @NonNull
  public final Space spaceTitleBottom;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtSubtitle;

  /**
   * Typed as UsageAmountTextView, so the view with this id must be that class, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final UsageAmountTextView txtUsage;

  private UsageViewBubbleBinding(@NonNull View rootView, @NonNull AppCompatImageView bubble,
      @NonNull Guideline guidelineBodyBottom, @NonNull Guideline guidelineBodyEnd,
      @NonNull Guideline guidelineBodyStart, @NonNull Guideline guidelineTitleBottom,
      @NonNull Guideline guidelineTitleEnd, @NonNull Guideline guidelineTitleStart,
      @NonNull Guideline guidelineTitleTop, @NonNull Space spaceTitleBottom,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtSubtitle,
      @NonNull UsageAmountTextView txtUsage) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.guidelineBodyBottom = guidelineBodyBottom;
    this.guidelineBodyEnd = guidelineBodyEnd;
    this.guidelineBodyStart = guidelineBodyStart;
    this.guidelineTitleBottom = guidelineTitleBottom;
    this.guidelineTitleEnd = guidelineTitleEnd;
    this.guidelineTitleStart = guidelineTitleStart;
    this.guidelineTitleTop = guidelineTitleTop;
    this.spaceTitleBottom = spaceTitleBottom;
    this.txtBody = txtBody;
    this.txtSubtitle = txtSubtitle;
    this.txtUsage = txtUsage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a Java caller from passing null, so the parameter is checked and
    // named in the exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the attach-to-parent overload, so the inflated children end up inside parent. bind is
    // pointed at parent because the returned view is that same parent.
    inflater.inflate(R.layout.usage_view_bubble, parent);
    return bind(parent);
  }

  @NonNull
  public static UsageViewBubbleBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that its last value, the id being looked up when a break
    // happened, is still readable after the block.
    int id;
    missingId: {
      // The order matters only for error reporting: when several views are missing, the first one
      // in this sequence is the one named.
      id = R.id.bubble;
      AppCompatImageView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.guidelineBodyBottom;
      Guideline guidelineBodyBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBodyBottom == null) {
        break missingId;
      }

      id = R.id.guidelineBodyEnd;
      Guideline guidelineBodyEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBodyEnd == null) {
        break missingId;
      }

      id = R.id.guidelineBodyStart;
      Guideline guidelineBodyStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBodyStart == null) {
        break missingId;
      }

      id = R.id.guidelineTitleBottom;
      Guideline guidelineTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitleBottom == null) {
        break missingId;
      }

      id = R.id.guidelineTitleEnd;
      Guideline guidelineTitleEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitleEnd == null) {
        break missingId;
      }

      id = R.id.guidelineTitleStart;
      Guideline guidelineTitleStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitleStart == null) {
        break missingId;
      }

      id = R.id.guidelineTitleTop;
      Guideline guidelineTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTitleTop == null) {
        break missingId;
      }

      id = R.id.spaceTitleBottom;
      Space spaceTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleBottom == null) {
        break missingId;
      }

      id = R.id.txtBody;
      MaterialTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      MaterialTextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtUsage;
      UsageAmountTextView txtUsage = ViewBindings.findChildViewById(rootView, id);
      if (txtUsage == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups returned null.
      return new UsageViewBubbleBinding(rootView, bubble, guidelineBodyBottom, guidelineBodyEnd,
          guidelineBodyStart, guidelineTitleBottom, guidelineTitleEnd, guidelineTitleStart,
          guidelineTitleTop, spaceTitleBottom, txtBody, txtSubtitle, txtUsage);
    }
    // Example: with the image view and all guidelines found but no child with
    // R.id.spaceTitleBottom, id holds that value, and getResourceName turns it into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
