/*
 * Binds the payment method screen, rooted at a CoordinatorLayout, to a RecyclerView list, a top
 * bar, a summary bottom sheet, a shadow view and a ConstraintLayout Group. Callers inflate through
 * either overload, which inflates detached, attaches on request and then calls bind; bind can also
 * be called directly on a view already inflated from this layout. The five ids are checked in
 * order and the first missing one aborts with an exception carrying its resource name.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.bottomsheet.ActionBottomSheet;
import co.selrania.base.ui.component.topbar.TopBarView;

public final class PaymentFragmentPaymentmethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View shadowSummary;

  /**
   * A ConstraintLayout Group, which applies its visibility to the views it references; it is
   * looked up and required like any other child.
   */
  @NonNull
  public final Group summaryGroup;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final ActionBottomSheet viewSummary;

  private PaymentFragmentPaymentmethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull View shadowSummary, @NonNull Group summaryGroup,
      @NonNull TopBarView topBar, @NonNull ActionBottomSheet viewSummary) {
    this.rootView = rootView;
    this.list = list;
    this.shadowSummary = shadowSummary;
    this.summaryGroup = summaryGroup;
    this.topBar = topBar;
    this.viewSummary = viewSummary;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentPaymentmethodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentPaymentmethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is supplied, so root is always the CoordinatorLayout
    // itself and bind gets the view it casts.
    View root = inflater.inflate(R.layout.payment_fragment_paymentmethod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static PaymentFragmentPaymentmethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.shadowSummary;
      View shadowSummary = ViewBindings.findChildViewById(rootView, id);
      if (shadowSummary == null) {
        break missingId;
      }

      id = R.id.summaryGroup;
      Group summaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryGroup == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewSummary;
      ActionBottomSheet viewSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewSummary == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, even when all
      // five children were found.
      return new PaymentFragmentPaymentmethodBinding((CoordinatorLayout) rootView, list,
          shadowSummary, summaryGroup, topBar, viewSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
