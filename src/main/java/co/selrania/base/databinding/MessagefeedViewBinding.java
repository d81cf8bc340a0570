/*
 * Binds the messagefeed_view layout's empty-state item, list, and top and bottom loading cards to
 * fields. Unlike an activity layout, inflate puts the layout's content straight into a
 * caller-supplied parent and then binds that parent, so the binding's root is the parent itself.
 * bind then finds each of the four children by ID in order, failing on the first one missing.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.listitem.ListItemView;
import co.selrania.base.ui.component.loading.LoadingMessageCard;

public final class MessagefeedViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ListItemView emptyView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LoadingMessageCard loadingCardBottom;

  @NonNull
  public final LoadingMessageCard loadingCardTop;

  private MessagefeedViewBinding(@NonNull View rootView, @NonNull ListItemView emptyView,
      @NonNull RecyclerView list, @NonNull LoadingMessageCard loadingCardBottom,
      @NonNull LoadingMessageCard loadingCardTop) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.list = list;
    this.loadingCardBottom = loadingCardBottom;
    this.loadingCardTop = loadingCardTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagefeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the inflated content is attached to it and it becomes the root;
    // null is rejected at once with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent.
    inflater.inflate(R.layout.messagefeed_view, parent);
    // Binding parent rather than the inflated view means parent's other children are searched too;
    // if one already carries a matching ID, the first match in child order is taken.
    return bind(parent);
  }

  @NonNull
  public static MessagefeedViewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.emptyView;
      ListItemView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loadingCardBottom;
      LoadingMessageCard loadingCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (loadingCardBottom == null) {
        break missingId;
      }

      id = R.id.loadingCardTop;
      LoadingMessageCard loadingCardTop = ViewBindings.findChildViewById(rootView, id);
      if (loadingCardTop == null) {
        break missingId;
      }

      return new MessagefeedViewBinding(rootView, emptyView, list, loadingCardBottom,
          loadingCardTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
