/*
 * Holds typed references to the views of the usage overview screen layout, whose root is a
 * FrameLayout. A caller gets an instance from inflate, which creates the layout and passes its
 * root to bind, or calls bind directly on an existing view tree. bind looks up each of the eight
 * child views by ID in a fixed order and builds the object only once all of them are found; if any
 * is missing it throws instead. All view fields are final, so the references stay fixed for the
 * life of the binding.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.messagefeed.MessageFeedView;
import co.selrania.base.ui.component.error.ErrorPageView;
import co.selrania.base.ui.component.loading.LoadingView;
import co.selrania.base.usage.overview.UsageView;

public final class UsageFragmentOverviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badgeInboxMessages;

  @NonNull
  public final AppCompatImageButton btnInboxMessages;

  @NonNull
  public final ConstraintLayout containerBtnInboxMessages;

  @NonNull
  public final ErrorPageView errorView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final MessageFeedView messageFeed;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final UsageView viewUsage;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private UsageFragmentOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView badgeInboxMessages, @NonNull AppCompatImageButton btnInboxMessages,
      @NonNull ConstraintLayout containerBtnInboxMessages, @NonNull ErrorPageView errorView,
      @NonNull LoadingView loadingView, @NonNull MessageFeedView messageFeed,
      @NonNull NestedScrollView scrollView, @NonNull UsageView viewUsage) {
    this.rootView = rootView;
    this.badgeInboxMessages = badgeInboxMessages;
    this.btnInboxMessages = btnInboxMessages;
    this.containerBtnInboxMessages = containerBtnInboxMessages;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.messageFeed = messageFeed;
    this.scrollView = scrollView;
    this.viewUsage = viewUsage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller must add getRoot to a
   * view hierarchy itself.
   */
  @NonNull
  public static UsageFragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageFragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent is used only to create the root's layout params and the call
    // returns the layout's own root rather than parent; attaching happens separately below.
    View root = inflater.inflate(R.layout.usage_fragment_overview, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is cast to FrameLayout only after all lookups succeed, so a root of another type
   * throws ClassCastException at that point.
   */
  @NonNull
  public static UsageFragmentOverviewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was not
    // found, which skips the constructor call.
    missingId: {
      id = R.id.badgeInboxMessages;
      TextView badgeInboxMessages = ViewBindings.findChildViewById(rootView, id);
      if (badgeInboxMessages == null) {
        break missingId;
      }

      id = R.id.btnInboxMessages;
      AppCompatImageButton btnInboxMessages = ViewBindings.findChildViewById(rootView, id);
      if (btnInboxMessages == null) {
        break missingId;
      }

      id = R.id.containerBtnInboxMessages;
      ConstraintLayout containerBtnInboxMessages = ViewBindings.findChildViewById(rootView, id);
      if (containerBtnInboxMessages == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorPageView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.messageFeed;
      MessageFeedView messageFeed = ViewBindings.findChildViewById(rootView, id);
      if (messageFeed == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.viewUsage;
      UsageView viewUsage = ViewBindings.findChildViewById(rootView, id);
      if (viewUsage == null) {
        break missingId;
      }

      return new UsageFragmentOverviewBinding((FrameLayout) rootView, badgeInboxMessages,
          btnInboxMessages, containerBtnInboxMessages, errorView, loadingView, messageFeed,
          scrollView, viewUsage);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
