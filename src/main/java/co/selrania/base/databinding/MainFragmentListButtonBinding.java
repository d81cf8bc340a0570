/*
 * Binds the main_fragment_list_button layout, holding its CoordinatorLayout root and three views:
 * a RecyclerView, a LoadingView and a TopBarView. It has the same three fields and the same id
 * lookups as MainFragmentListBinding; only the layout resource that inflate uses differs. bind
 * returns a binding only when every lookup succeeds.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.loading.LoadingView;
import co.selrania.base.ui.component.topbar.TopBarView;

public final class MainFragmentListButtonBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TopBarView topBar;

  private MainFragmentListButtonBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView list, @NonNull LoadingView loadingView, @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.list = list;
    this.loadingView = loadingView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params for the root at this point.
    View root = inflater.inflate(R.layout.main_fragment_list_button, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentListButtonBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // If loadingView is missing, list has already been found but is dropped, and id stays
    // R.id.loadingView for the message.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      // All three views were found, so the binding is built with no null field; the cast requires
      // the root to be a CoordinatorLayout.
      return new MainFragmentListButtonBinding((CoordinatorLayout) rootView, list, loadingView,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException carrying the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
