/*
 * Binds the usage_view_donut layout's views to typed fields: a DonutGraphView, seven guidelines, a
 * Space, a TagView, two text views and a UsageAmountTextView. inflate attaches the layout to a
 * given parent and hands that parent to bind, so the binding's root is the caller's container.
 * bind looks up each view by id in declaration order and returns a holder only when all thirteen
 * are found. Otherwise it throws a NullPointerException naming the first id with no match.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.tag.TagView;
import co.selrania.base.usage.overview.visualisations.UsageAmountTextView;
import co.selrania.base.usage.overview.visualisations.donut.DonutGraphView;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewDonutBinding implements ViewBinding {
  /**
   * The view given to bind; through inflate, it is the parent that received the layout's children.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as DonutGraphView, so the layout view with this id must be that class; a different class
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final DonutGraphView graphDonut;

  /**
   * Guidelines and the Space draw nothing, but bind still requires each of them, so dropping one
   * from the layout makes bind throw.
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
  public final TagView tagView;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtSubtitle;

  @NonNull
  public final UsageAmountTextView txtUsage;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private UsageViewDonutBinding(@NonNull View rootView, @NonNull DonutGraphView graphDonut,
      @NonNull Guideline guidelineBodyBottom, @NonNull Guideline guidelineBodyEnd,
      @NonNull Guideline guidelineBodyStart, @NonNull Guideline guidelineTitleBottom,
      @NonNull Guideline guidelineTitleEnd, @NonNull Guideline guidelineTitleStart,
      @NonNull Guideline guidelineTitleTop, @NonNull Space spaceTitleBottom,
      @NonNull TagView tagView, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtSubtitle, @NonNull UsageAmountTextView txtUsage) {
    this.rootView = rootView;
    this.graphDonut = graphDonut;
    this.guidelineBodyBottom = guidelineBodyBottom;
    this.guidelineBodyEnd = guidelineBodyEnd;
    this.guidelineBodyStart = guidelineBodyStart;
    this.guidelineTitleBottom = guidelineTitleBottom;
    this.guidelineTitleEnd = guidelineTitleEnd;
    this.guidelineTitleStart = guidelineTitleStart;
    this.guidelineTitleTop = guidelineTitleTop;
    this.spaceTitleBottom = spaceTitleBottom;
    this.tagView = tagView;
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
  public static UsageViewDonutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because @NonNull is only an annotation and does not stop a Java caller from
    // passing null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views join parent's children.
    // Calling this twice on one parent adds a second copy, and bind then uses whichever match its
    // search finds first.
    inflater.inflate(R.layout.usage_view_donut, parent);
    return bind(parent);
  }

  @NonNull
  public static UsageViewDonutBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so the failed id survives the break.
    int id;
    missingId: {
      id = R.id.graphDonut;
      // findChildViewById searches rootView's descendants and casts the result to the variable's
      // type.
      DonutGraphView graphDonut = ViewBindings.findChildViewById(rootView, id);
      if (graphDonut == null) {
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

      // Reached only when all thirteen lookups have returned a view.
      return new UsageViewDonutBinding(rootView, graphDonut, guidelineBodyBottom, guidelineBodyEnd,
          guidelineBodyStart, guidelineTitleBottom, guidelineTitleEnd, guidelineTitleStart,
          guidelineTitleTop, spaceTitleBottom, tagView, txtBody, txtSubtitle, txtUsage);
    }
    // Example: if graphDonut and the guidelines are found but R.id.spaceTitleBottom has no match,
    // id holds that value and the remaining four lookups are skipped. getResourceName then
    // supplies the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
