/*
 * Binds the list and bonus text views of the topup_view_eligibletopupamount_grid layout after it
 * is inflated directly into a parent container, which then serves as the binding root. bind looks
 * up both children by id and throws an exception naming the absent id if either one is missing.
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

import com.google.android.material.textview.MaterialTextView;

public final class TopupViewEligibletopupamountGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialTextView txtTopUpBonus;

  private TopupViewEligibletopupamountGridBinding(@NonNull View rootView,
      @NonNull RecyclerView list, @NonNull MaterialTextView txtTopUpBonus) {
    this.rootView = rootView;
    this.list = list;
    this.txtTopUpBonus = txtTopUpBonus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupViewEligibletopupamountGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, since the annotation alone does not prevent one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the inflated content to parent. parent, not a newly created view, becomes the root
    // passed to bind.
    inflater.inflate(R.layout.topup_view_eligibletopupamount_grid, parent);
    return bind(parent);
  }

  @NonNull
  public static TopupViewEligibletopupamountGridBinding bind(@NonNull View rootView) {
    int id;
    // list is checked before txtTopUpBonus, so if both are absent the message names list.
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.txtTopUpBonus;
      MaterialTextView txtTopUpBonus = ViewBindings.findChildViewById(rootView, id);
      if (txtTopUpBonus == null) {
        break missingId;
      }

      return new TopupViewEligibletopupamountGridBinding(rootView, list, txtTopUpBonus);
    }
    // Names the id recorded by the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
