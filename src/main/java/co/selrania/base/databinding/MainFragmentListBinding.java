/*
 * Binds the main_fragment_list layout: a CoordinatorLayout root with a RecyclerView, a LoadingView
 * and a TopBarView. Both inflate overloads lead to bind, which looks up the three ids and returns
 * a binding only if all of them exist.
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

public final class MainFragmentListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TopBarView topBar;

  private MainFragmentListBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView list,
      @NonNull LoadingView loadingView, @NonNull TopBarView topBar) {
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
  public static MainFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching, when asked, happens in the next step
    // so that bind still receives the CoordinatorLayout.
    View root = inflater.inflate(R.layout.main_fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The lookup order is list, loadingView, topBar. The first null ends the block with id naming
    // that view.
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

      // Throws ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new MainFragmentListBinding((CoordinatorLayout) rootView, list, loadingView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by the full resource name, for
    // example one ending in id/topBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
