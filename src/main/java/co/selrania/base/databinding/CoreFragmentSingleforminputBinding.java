/*
 * Holds direct references to the six child views of the core_fragment_singleforminput layout, plus
 * the CoordinatorLayout at its root. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up every child by ID and hands them to the private constructor. bind can
 * also wrap a tree inflated elsewhere. All fields are final, so the references never change after
 * bind returns.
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
import co.selrania.base.ui.component.alert.AlertView;
import co.selrania.base.ui.component.header.HeaderView;
import co.selrania.base.ui.component.input.TextInputListItemView;
import co.selrania.base.ui.component.topbar.TopBarView;

import com.google.android.material.textview.MaterialTextView;

public final class CoreFragmentSingleforminputBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputListItemView input;

  @NonNull
  public final AlertView inputErrorAlert;

  @NonNull
  public final NestedScrollView list;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final HeaderView txtHeader;

  @NonNull
  public final MaterialTextView txtInfo;

  private CoreFragmentSingleforminputBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputListItemView input, @NonNull AlertView inputErrorAlert,
      @NonNull NestedScrollView list, @NonNull TopBarView topBar, @NonNull HeaderView txtHeader,
      @NonNull MaterialTextView txtInfo) {
    this.rootView = rootView;
    this.input = input;
    this.inputErrorAlert = inputErrorAlert;
    this.list = list;
    this.topBar = topBar;
    this.txtHeader = txtHeader;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreFragmentSingleforminputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreFragmentSingleforminputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here; a given parent only supplies layout parameters,
    // and the addView below attaches when asked. With attachToParent true and a null parent,
    // addView throws a NullPointerException after inflation.
    View root = inflater.inflate(R.layout.core_fragment_singleforminput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreFragmentSingleforminputBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a break leaves id naming the view that failed.
    // For example, if input is found but inputErrorAlert is not, id is R.id.inputErrorAlert and
    // the later lookups are skipped.
    missingId: {
      id = R.id.input;
      TextInputListItemView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.inputErrorAlert;
      AlertView inputErrorAlert = ViewBindings.findChildViewById(rootView, id);
      if (inputErrorAlert == null) {
        break missingId;
      }

      id = R.id.list;
      NestedScrollView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      HeaderView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      MaterialTextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast with a ClassCastException, even
      // when all six children are found.
      return new CoreFragmentSingleforminputBinding((CoordinatorLayout) rootView, input,
          inputErrorAlert, list, topBar, txtHeader, txtInfo);
    }
    // Only the first missing ID, in lookup order, reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
