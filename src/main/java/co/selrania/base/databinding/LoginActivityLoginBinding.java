/*
 * Binds the login_activity_login layout: a FrameLayout root plus two AlertView children and a
 * LoadingView. Callers use inflate to create the tree, or bind to wrap one that is already
 * inflated. Either way bind resolves the three ids, and the resulting fields are final.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.alert.AlertView;
import co.selrania.base.ui.component.loading.LoadingView;

public final class LoginActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * alertBottom and alertTop are the same class and differ only by id. Swapping R.id.alertBottom
   * and R.id.alertTop in bind would silently swap the two fields.
   */
  @NonNull
  public final AlertView alertBottom;

  @NonNull
  public final AlertView alertTop;

  @NonNull
  public final LoadingView loadingView;

  private LoginActivityLoginBinding(@NonNull FrameLayout rootView,
      @NonNull AlertView alertBottom, @NonNull AlertView alertTop,
      @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.alertBottom = alertBottom;
    this.alertTop = alertTop;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity_login, parent, false);
    if (attachToParent) {
      // Adding the view after inflation keeps root pointing at the FrameLayout. With
      // attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // naming the view it was searching for.
    missingId: {
      id = R.id.alertBottom;
      AlertView alertBottom = ViewBindings.findChildViewById(rootView, id);
      if (alertBottom == null) {
        break missingId;
      }

      id = R.id.alertTop;
      AlertView alertTop = ViewBindings.findChildViewById(rootView, id);
      if (alertTop == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new LoginActivityLoginBinding((FrameLayout) rootView, alertBottom, alertTop,
          loadingView);
    }
    // getResourceName runs only on failure, so a successful bind does no resource name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
