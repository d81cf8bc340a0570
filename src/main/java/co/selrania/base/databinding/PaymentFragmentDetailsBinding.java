/*
 * Gives typed access to the payment details layout, whose ConstraintLayout root holds a top bar, a
 * WebView, and loading and error views. Both inflate overloads inflate the layout without
 * attaching it, add it to a parent only on request, and hand the new root to bind. bind looks up
 * the four children in a fixed order and either builds the binding or throws, naming the first
 * missing id.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.error.ErrorView;
import co.selrania.base.ui.component.loading.LoadingView;
import co.selrania.base.ui.component.topbar.TopBarView;

public final class PaymentFragmentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final WebView webView;

  private PaymentFragmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorView errorView, @NonNull LoadingView loadingView, @NonNull TopBarView topBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFragmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout parameters and the call returns
    // the layout's own root rather than the parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.payment_fragment_details, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the one-argument overload
      // passes null and false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFragmentDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast, not checked, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all four children exist.
      return new PaymentFragmentDetailsBinding((ConstraintLayout) rootView, errorView, loadingView,
          topBar, webView);
    }
    // Reached only through a break; for example, if only webView is absent, errorView, loadingView
    // and topBar are found first and id ends as R.id.webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
