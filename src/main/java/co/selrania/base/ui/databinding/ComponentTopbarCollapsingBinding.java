package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.button.PrimaryButtonView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the button, the collapsing toolbar layout, the background image, and the body and title
 * texts of the collapsing top bar. The field collapingToolbarLayout is spelled the same as its id,
 * R.id.collapingToolbarLayout.
 */
public final class ComponentTopbarCollapsingBinding implements ViewBinding {
  private final View rootView;

  public final PrimaryButtonView button;

  public final CollapsingToolbarLayout collapingToolbarLayout;

  public final AppCompatImageView imgBackground;

  public final MaterialTextView txtBody;

  public final MaterialTextView txtTitle;

  private ComponentTopbarCollapsingBinding(View rootView, PrimaryButtonView button,
      CollapsingToolbarLayout collapingToolbarLayout, AppCompatImageView imgBackground,
      MaterialTextView txtBody, MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.button = button;
    this.collapingToolbarLayout = collapingToolbarLayout;
    this.imgBackground = imgBackground;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and adds {@link View} to {@link ViewGroup} parent.
   * Returns new instance of {@link ComponentTopbarCollapsingBinding} with binding to inflated views.
   *
   * @param inflater LayoutInflater used to inflate layout.
   * @param parent Parent group for inflated hierarchy.
   */
  @NonNull
  public static ComponentTopbarCollapsingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and it becomes the root of the
    // binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, and bind then searches parent for all five views.
    inflater.inflate(R.layout.component_topbar_collapsing, parent);
    return bind(parent);
  }

  /**
   * Returns new instance of {@link ComponentTopbarCollapsingBinding}
   * with binding to root without inflating it.
   *
   * @param rootView Root view for binding.
   */
  @NonNull
  public static ComponentTopbarCollapsingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      // Each lookup is cast to the field type through generic inference. A view of another type
      // under this id fails with ClassCastException.
      PrimaryButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.collapingToolbarLayout;
      CollapsingToolbarLayout collapingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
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

      return new ComponentTopbarCollapsingBinding(rootView, button, collapingToolbarLayout,
          imgBackground, txtBody, txtTitle);
    }
    // Lookup order is button, collapingToolbarLayout, imgBackground, txtBody, txtTitle. The first
    // null decides the reported id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
