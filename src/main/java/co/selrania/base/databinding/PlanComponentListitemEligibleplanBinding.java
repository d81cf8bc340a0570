/*
 * Binds the eligible plan list item, whose views are inflated directly into a parent container,
 * and exposes its ten required children: two buttons, two tags, title and body texts, a spanned
 * text view, a characteristics container, a divider and a bottom Space. inflate requires a
 * non-null parent, inflates into it and binds that same parent, which becomes the root. bind
 * checks the ten ids in the order the fields are declared and throws for the first absent one.
 * Each instance only holds the view references it was built with.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.button.PrimaryButtonView;
import co.selrania.base.ui.component.button.TertiaryButtonView;
import co.selrania.base.ui.component.tag.TagView;
import co.selrania.base.ui.component.text.SpannedTextView;

import com.google.android.material.textview.MaterialTextView;

public final class PlanComponentListitemEligibleplanBinding implements ViewBinding {
  /**
   * A plain View with no cast in bind; after inflate it is the parent passed in by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PrimaryButtonView btnPrimary;

  @NonNull
  public final TertiaryButtonView btnSecondary;

  @NonNull
  public final SpannedTextView characteristicsOnlyAtBase;

  /**
   * Only the container itself is bound; any views placed inside it are not reachable through this
   * binding's fields.
   */
  @NonNull
  public final LinearLayout containerCharacteristics;

  @NonNull
  public final View divider;

  @NonNull
  public final Space spaceBottom;

  /**
   * tagCurrentPlan and tagOnlyAtBase share the TagView type, so only their ids tell them apart;
   * swapping the ids in the layout would silently swap which tag each field holds.
   */
  @NonNull
  public final TagView tagCurrentPlan;

  @NonNull
  public final TagView tagOnlyAtBase;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private PlanComponentListitemEligibleplanBinding(@NonNull View rootView,
      @NonNull PrimaryButtonView btnPrimary, @NonNull TertiaryButtonView btnSecondary,
      @NonNull SpannedTextView characteristicsOnlyAtBase,
      @NonNull LinearLayout containerCharacteristics, @NonNull View divider,
      @NonNull Space spaceBottom, @NonNull TagView tagCurrentPlan, @NonNull TagView tagOnlyAtBase,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.characteristicsOnlyAtBase = characteristicsOnlyAtBase;
    this.containerCharacteristics = containerCharacteristics;
    this.divider = divider;
    this.spaceBottom = spaceBottom;
    this.tagCurrentPlan = tagCurrentPlan;
    this.tagOnlyAtBase = tagOnlyAtBase;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanComponentListitemEligibleplanBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so a null parent is rejected here with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to the non-null parent, so its return value is
    // not needed and bind searches the parent instead.
    inflater.inflate(R.layout.plan_component_listitem_eligibleplan, parent);
    return bind(parent);
  }

  @NonNull
  public static PlanComponentListitemEligibleplanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first missing view; for example,
    // if only txtTitle is absent, nine lookups succeed and the report names txtTitle.
    missingId: {
      id = R.id.btnPrimary;
      PrimaryButtonView btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      TertiaryButtonView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.characteristicsOnlyAtBase;
      SpannedTextView characteristicsOnlyAtBase = ViewBindings.findChildViewById(rootView, id);
      if (characteristicsOnlyAtBase == null) {
        break missingId;
      }

      id = R.id.containerCharacteristics;
      LinearLayout containerCharacteristics = ViewBindings.findChildViewById(rootView, id);
      if (containerCharacteristics == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tagCurrentPlan;
      TagView tagCurrentPlan = ViewBindings.findChildViewById(rootView, id);
      if (tagCurrentPlan == null) {
        break missingId;
      }

      id = R.id.tagOnlyAtBase;
      TagView tagOnlyAtBase = ViewBindings.findChildViewById(rootView, id);
      if (tagOnlyAtBase == null) {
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

      // Reached only when all ten lookups succeed; no cast is made, so any view containing these
      // ids can serve as rootView.
      return new PlanComponentListitemEligibleplanBinding(rootView, btnPrimary, btnSecondary,
          characteristicsOnlyAtBase, containerCharacteristics, divider, spaceBottom, tagCurrentPlan,
          tagOnlyAtBase, txtBody, txtTitle);
    }
    // getResourceName turns the numeric id into its resource name, making the exception say which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
