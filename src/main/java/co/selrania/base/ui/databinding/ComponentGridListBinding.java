/*
 * Gives typed access to the single `RecyclerView` of the grid list layout. `inflate` attaches the
 * layout to a parent and binds the parent. `bind` makes one lookup and throws a
 * `NullPointerException` naming the list ID if it is absent.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

public final class ComponentGridListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  private ComponentGridListBinding(@NonNull View rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentGridListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent by name, since `@NonNull` is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Repeated calls on one parent add another list each time.
    inflater.inflate(R.layout.component_grid_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentGridListBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any failure here always names the list ID.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ComponentGridListBinding(rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
