/*
 * Binds the main_activity_main layout: a ConstraintLayout root holding two AlertViews, a
 * BottomNavigationView, a FragmentContainerView and a plain View. bind resolves the five children
 * by id in field order and builds the binding only when all of them are found. inflate is a thin
 * wrapper that creates the tree first. The binding only keeps references and adds no behaviour of
 * its own.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.alert.AlertView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlertView alertBottom;

  @NonNull
  public final AlertView alertTop;

  @NonNull
  public final BottomNavigationView bottomNav;

  /**
   * Held only as the container view; the binding does not reach into any fragments it hosts.
   */
  @NonNull
  public final FragmentContainerView navHost;

  /**
   * Typed as plain View, so any view class carrying this id in the layout satisfies bind.
   */
  @NonNull
  public final View shadowBottomNav;

  private MainActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertView alertBottom, @NonNull AlertView alertTop,
      @NonNull BottomNavigationView bottomNav, @NonNull FragmentContainerView navHost,
      @NonNull View shadowBottomNav) {
    this.rootView = rootView;
    this.alertBottom = alertBottom;
    this.alertTop = alertTop;
    this.bottomNav = bottomNav;
    this.navHost = navHost;
    this.shadowBottomNav = shadowBottomNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding, keeps root as the inflated ConstraintLayout for
    // bind, while a supplied parent still gives it matching layout params.
    View root = inflater.inflate(R.layout.main_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The lookup order is alertBottom, alertTop, bottomNav, navHost, shadowBottomNav. If bottomNav
    // and navHost were both missing, only bottomNav is named in the exception.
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

      id = R.id.bottomNav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.navHost;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      id = R.id.shadowBottomNav;
      View shadowBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (shadowBottomNav == null) {
        break missingId;
      }

      return new MainActivityMainBinding((ConstraintLayout) rootView, alertBottom, alertTop,
          bottomNav, navHost, shadowBottomNav);
    }
    // Resolves the id to a resource name only for the exception message, which for example ends in
    // id/navHost when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
