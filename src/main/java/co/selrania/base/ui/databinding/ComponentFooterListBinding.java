/*
 * Gives typed access to the item container and title text of the footer list layout. `inflate`
 * attaches the layout to a parent and binds that parent. `bind` looks up the container and then
 * the title, returning a binding only when both exist and otherwise throwing a
 * `NullPointerException` that names the missing ID.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.textview.MaterialTextView;

public final class ComponentFooterListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as `LinearLayout`, so a view with this ID must be that type for the typed assignment to
   * work.
   */
  @NonNull
  public final LinearLayout layoutListItems;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentFooterListBinding(@NonNull View rootView,
      @NonNull LinearLayout layoutListItems, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.layoutListItems = layoutListItems;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentFooterListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand because `@NonNull` does not reject null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_footer_list, parent);
    // Binds parent, so `getRoot` gives the caller's own group rather than a new view.
    return bind(parent);
  }

  @NonNull
  public static ComponentFooterListBinding bind(@NonNull View rootView) {
    int id;
    // A missing container ends the block before the title is looked up, so only the first missing
    // ID is ever reported.
    missingId: {
      id = R.id.layoutListItems;
      LinearLayout layoutListItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutListItems == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ComponentFooterListBinding(rootView, layoutListItems, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
