/*
 * Binds the budget_capping_barring_section layout, whose views are inflated straight into a
 * caller-given parent, exposing seven children as typed fields: two LinearLayout containers, two
 * SkeletonLoadingView items, two ListItemView items and a SectionHeaderView. inflate adds the
 * layout into the parent and then binds the parent itself, so the binding's root is that parent
 * rather than a view from the layout. bind finds each child by id in a fixed order and throws on
 * the first that is missing.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.header.SectionHeaderView;
import co.selrania.base.ui.component.listitem.ListItemView;
import co.selrania.base.ui.component.loading.SkeletonLoadingView;

public final class BudgetCappingBarringSectionBinding implements ViewBinding {
  /**
   * Typed as plain View, not a layout class, because it is whatever view was passed to bind; after
   * inflate it is the parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field is non-null after bind, since bind throws instead of constructing with a
   * missing view.
   */
  @NonNull
  public final LinearLayout budgetCappingBarringSectionLoading;

  @NonNull
  public final SkeletonLoadingView budgetCappingBarringSectionLoadingOutOfBundleItem;

  @NonNull
  public final SkeletonLoadingView budgetCappingBarringSectionLoadingPremiumItem;

  @NonNull
  public final LinearLayout budgetCappingBarringSectionViews;

  @NonNull
  public final ListItemView outOfBundleLimitListItem;

  @NonNull
  public final ListItemView premiumServiceLimitListItem;

  @NonNull
  public final SectionHeaderView sectionHeader;

  private BudgetCappingBarringSectionBinding(@NonNull View rootView,
      @NonNull LinearLayout budgetCappingBarringSectionLoading,
      @NonNull SkeletonLoadingView budgetCappingBarringSectionLoadingOutOfBundleItem,
      @NonNull SkeletonLoadingView budgetCappingBarringSectionLoadingPremiumItem,
      @NonNull LinearLayout budgetCappingBarringSectionViews,
      @NonNull ListItemView outOfBundleLimitListItem,
      @NonNull ListItemView premiumServiceLimitListItem, @NonNull SectionHeaderView sectionHeader) {
    this.rootView = rootView;
    this.budgetCappingBarringSectionLoading = budgetCappingBarringSectionLoading;
    this.budgetCappingBarringSectionLoadingOutOfBundleItem = budgetCappingBarringSectionLoadingOutOfBundleItem;
    this.budgetCappingBarringSectionLoadingPremiumItem = budgetCappingBarringSectionLoadingPremiumItem;
    this.budgetCappingBarringSectionViews = budgetCappingBarringSectionViews;
    this.outOfBundleLimitListItem = outOfBundleLimitListItem;
    this.premiumServiceLimitListItem = premiumServiceLimitListItem;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and it needs a parent because the layout's views are added
   * into it; no form returns a detached root.
   */
  @NonNull
  public static BudgetCappingBarringSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check throws with the message
    // parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent because parent is non-null, so the
    // section's views become children of parent.
    inflater.inflate(R.layout.budget_capping_barring_section, parent);
    // Binding the parent makes each lookup search the parent's descendants, which include the
    // views just added.
    return bind(parent);
  }

  @NonNull
  public static BudgetCappingBarringSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; the first null breaks out with id still set to that view's id,
    // and its resource name goes into the exception.
    missingId: {
      id = R.id.budgetCappingBarringSectionLoading;
      LinearLayout budgetCappingBarringSectionLoading = ViewBindings.findChildViewById(rootView, id);
      if (budgetCappingBarringSectionLoading == null) {
        break missingId;
      }

      id = R.id.budgetCappingBarringSectionLoadingOutOfBundleItem;
      SkeletonLoadingView budgetCappingBarringSectionLoadingOutOfBundleItem = ViewBindings.findChildViewById(rootView, id);
      if (budgetCappingBarringSectionLoadingOutOfBundleItem == null) {
        break missingId;
      }

      id = R.id.budgetCappingBarringSectionLoadingPremiumItem;
      SkeletonLoadingView budgetCappingBarringSectionLoadingPremiumItem = ViewBindings.findChildViewById(rootView, id);
      if (budgetCappingBarringSectionLoadingPremiumItem == null) {
        break missingId;
      }

      id = R.id.budgetCappingBarringSectionViews;
      LinearLayout budgetCappingBarringSectionViews = ViewBindings.findChildViewById(rootView, id);
      if (budgetCappingBarringSectionViews == null) {
        break missingId;
      }

      id = R.id.outOfBundleLimitListItem;
      ListItemView outOfBundleLimitListItem = ViewBindings.findChildViewById(rootView, id);
      if (outOfBundleLimitListItem == null) {
        break missingId;
      }

      id = R.id.premiumServiceLimitListItem;
      ListItemView premiumServiceLimitListItem = ViewBindings.findChildViewById(rootView, id);
      if (premiumServiceLimitListItem == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      SectionHeaderView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      // Unlike the other bindings, rootView is passed without a cast, so any View type is
      // accepted.
      return new BudgetCappingBarringSectionBinding(rootView, budgetCappingBarringSectionLoading,
          budgetCappingBarringSectionLoadingOutOfBundleItem,
          budgetCappingBarringSectionLoadingPremiumItem, budgetCappingBarringSectionViews,
          outOfBundleLimitListItem, premiumServiceLimitListItem, sectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
