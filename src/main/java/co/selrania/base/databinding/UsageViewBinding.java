/*
 * Holds typed references to the usage view's two children: a FrameLayout named containerUsage and
 * a HeaderView. inflate attaches the layout into a non-null parent and binds against that parent,
 * so the parent is the root. bind throws a NullPointerException naming the first of the two
 * children that is missing.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.header.HeaderView;

public final class UsageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout containerUsage;

  @NonNull
  public final HeaderView header;

  /**
   * Private; bind calls it only once both lookups have succeeded.
   */
  private UsageViewBinding(@NonNull View rootView, @NonNull FrameLayout containerUsage,
      @NonNull HeaderView header) {
    this.rootView = rootView;
    this.containerUsage = containerUsage;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the attach target at run time, as the annotation is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views straight into parent; calling it again on the same parent adds
    // another copy.
    inflater.inflate(R.layout.usage_view, parent);
    // Binds against parent, which now directly contains containerUsage and header.
    return bind(parent);
  }

  @NonNull
  public static UsageViewBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // containerUsage is looked up first, so when both children are absent the exception names
    // containerUsage.
    missingId: {
      id = R.id.containerUsage;
      FrameLayout containerUsage = ViewBindings.findChildViewById(rootView, id);
      if (containerUsage == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new UsageViewBinding(rootView, containerUsage, header);
    }
    // Resolves the ID that failed to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
