/*
 * Holds typed references to the eleven views of the usage_fragment_history_filter layout, whose
 * root is a CoordinatorLayout. The inflate overloads inflate the layout as a standalone root,
 * optionally attach it with addView, and then pass it to bind. bind looks up every required child
 * by id and stops at the first one missing, throwing an exception with its resource name.
 * Otherwise it builds the instance with the root cast to CoordinatorLayout. After construction the
 * fields never change, so a binding always points at the one view tree it was built from.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.button.TertiaryButtonView;
import co.selrania.base.ui.component.selection.CheckboxListItemView;
import co.selrania.base.ui.component.selection.RadioButtonListItemView;
import co.selrania.base.ui.component.topbar.TopBarView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class UsageFragmentHistoryFilterBinding implements ViewBinding {
  /**
   * Private, with getRoot as the accessor that returns it as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TertiaryButtonView btnReset;

  @NonNull
  public final CheckboxListItemView checkBoxOnlyShowOutOfBundle;

  /**
   * bind does not check that the chips sit inside chipGroupFilter; each chip is looked up from the
   * root on its own.
   */
  @NonNull
  public final Chip chipCalls;

  @NonNull
  public final Chip chipData;

  @NonNull
  public final ChipGroup chipGroupFilter;

  @NonNull
  public final Chip chipPayByMobile;

  @NonNull
  public final Chip chipTexts;

  /**
   * A NestedScrollView. R.id.list is also used by the grid binding for a RecyclerView, but each
   * binding resolves the id only within its own root.
   */
  @NonNull
  public final NestedScrollView list;

  /**
   * The two sort items are separate RadioButtonListItemView instances with no group tying them
   * together here, so this class does not make choosing one clear the other.
   */
  @NonNull
  public final RadioButtonListItemView listItemSortCostDescending;

  @NonNull
  public final RadioButtonListItemView listItemSortDateDescending;

  @NonNull
  public final TopBarView topBar;

  /**
   * Argument order must match the call in bind. Several parameters share a type, including four
   * Chip parameters and two RadioButtonListItemView parameters, so reordering them would still
   * compile but would swap the views.
   */
  private UsageFragmentHistoryFilterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TertiaryButtonView btnReset,
      @NonNull CheckboxListItemView checkBoxOnlyShowOutOfBundle, @NonNull Chip chipCalls,
      @NonNull Chip chipData, @NonNull ChipGroup chipGroupFilter, @NonNull Chip chipPayByMobile,
      @NonNull Chip chipTexts, @NonNull NestedScrollView list,
      @NonNull RadioButtonListItemView listItemSortCostDescending,
      @NonNull RadioButtonListItemView listItemSortDateDescending, @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.checkBoxOnlyShowOutOfBundle = checkBoxOnlyShowOutOfBundle;
    this.chipCalls = chipCalls;
    this.chipData = chipData;
    this.chipGroupFilter = chipGroupFilter;
    this.chipPayByMobile = chipPayByMobile;
    this.chipTexts = chipTexts;
    this.list = list;
    this.listItemSortCostDescending = listItemSortCostDescending;
    this.listItemSortDateDescending = listItemSortDateDescending;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageFragmentHistoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageFragmentHistoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root; the optional parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.usage_fragment_history_filter, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageFragmentHistoryFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that failed.
    int id;
    // The eleven lookups run in field order, and the first null exits the block, so later views
    // are never looked up. If only topBar is absent, ten lookups succeed and the message names
    // topBar.
    missingId: {
      id = R.id.btnReset;
      TertiaryButtonView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.checkBoxOnlyShowOutOfBundle;
      CheckboxListItemView checkBoxOnlyShowOutOfBundle = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOnlyShowOutOfBundle == null) {
        break missingId;
      }

      id = R.id.chipCalls;
      Chip chipCalls = ViewBindings.findChildViewById(rootView, id);
      if (chipCalls == null) {
        break missingId;
      }

      id = R.id.chipData;
      Chip chipData = ViewBindings.findChildViewById(rootView, id);
      if (chipData == null) {
        break missingId;
      }

      id = R.id.chipGroupFilter;
      ChipGroup chipGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFilter == null) {
        break missingId;
      }

      id = R.id.chipPayByMobile;
      Chip chipPayByMobile = ViewBindings.findChildViewById(rootView, id);
      if (chipPayByMobile == null) {
        break missingId;
      }

      id = R.id.chipTexts;
      Chip chipTexts = ViewBindings.findChildViewById(rootView, id);
      if (chipTexts == null) {
        break missingId;
      }

      id = R.id.list;
      NestedScrollView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listItemSortCostDescending;
      RadioButtonListItemView listItemSortCostDescending = ViewBindings.findChildViewById(rootView, id);
      if (listItemSortCostDescending == null) {
        break missingId;
      }

      id = R.id.listItemSortDateDescending;
      RadioButtonListItemView listItemSortDateDescending = ViewBindings.findChildViewById(rootView, id);
      if (listItemSortDateDescending == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a
      // CoordinatorLayout.
      return new UsageFragmentHistoryFilterBinding((CoordinatorLayout) rootView, btnReset,
          checkBoxOnlyShowOutOfBundle, chipCalls, chipData, chipGroupFilter, chipPayByMobile,
          chipTexts, list, listItemSortCostDescending, listItemSortDateDescending, topBar);
    }
    // Turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
