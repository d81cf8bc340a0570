/*
 * Binds six typed references for the topup_view_header layout, which is inflated into a parent
 * supplied by the caller; that parent then acts as the binding root. inflate requires a non-null
 * parent, adds the layout's content to it and hands the parent to bind. bind resolves each
 * required child by id in field order. It either returns a fully populated instance or throws an
 * exception naming the first id it could not find.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.core.grid.GridListView;
import co.selrania.base.ui.component.alert.AlertView;

import com.google.android.material.textview.MaterialTextView;

public final class TopupViewHeaderBinding implements ViewBinding {
  /**
   * Holds the parent that the content was added to, typed as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlertView firstTopUpPromoBanner;

  @NonNull
  public final GridListView listTopUpAmounts;

  /**
   * All four text fields share the MaterialTextView type, so only the constructor's argument order
   * keeps each one bound to its own id.
   */
  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  @NonNull
  public final MaterialTextView txtTopUpBonus;

  @NonNull
  public final MaterialTextView txtTopUpHeader;

  /**
   * Private; bind is its only caller and passes the views in the same order as the fields.
   */
  private TopupViewHeaderBinding(@NonNull View rootView,
      @NonNull AlertView firstTopUpPromoBanner, @NonNull GridListView listTopUpAmounts,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtTitle,
      @NonNull MaterialTextView txtTopUpBonus, @NonNull MaterialTextView txtTopUpHeader) {
    this.rootView = rootView;
    this.firstTopUpPromoBanner = firstTopUpPromoBanner;
    this.listTopUpAmounts = listTopUpAmounts;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
    this.txtTopUpBonus = txtTopUpBonus;
    this.txtTopUpHeader = txtTopUpHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against null, since parent is both the attachment target and the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent and returns parent; the return value is ignored because
    // parent is bound directly.
    inflater.inflate(R.layout.topup_view_header, parent);
    return bind(parent);
  }

  @NonNull
  public static TopupViewHeaderBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so a failing lookup leaves its id here.
    int id;
    // For example, if every view except txtTopUpHeader exists, the first five lookups succeed and
    // the sixth breaks out, so the message names txtTopUpHeader.
    missingId: {
      id = R.id.firstTopUpPromoBanner;
      AlertView firstTopUpPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (firstTopUpPromoBanner == null) {
        break missingId;
      }

      id = R.id.listTopUpAmounts;
      GridListView listTopUpAmounts = ViewBindings.findChildViewById(rootView, id);
      if (listTopUpAmounts == null) {
        break missingId;
      }

      id = R.id.txtBody;
      MaterialTextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTopUpBonus;
      MaterialTextView txtTopUpBonus = ViewBindings.findChildViewById(rootView, id);
      if (txtTopUpBonus == null) {
        break missingId;
      }

      id = R.id.txtTopUpHeader;
      MaterialTextView txtTopUpHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtTopUpHeader == null) {
        break missingId;
      }

      return new TopupViewHeaderBinding(rootView, firstTopUpPromoBanner, listTopUpAmounts, txtBody,
          txtTitle, txtTopUpBonus, txtTopUpHeader);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
