package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the navigation icon button and the title text of the top bar. getRoot returns the view
 * handed to bind, which after inflate is the parent.
 */
public final class ComponentTopbarBinding implements ViewBinding {
  private final View rootView;

  public final AppCompatImageButton imgNavIcon;

  public final MaterialTextView txtTitle;

  private ComponentTopbarBinding(View rootView, AppCompatImageButton imgNavIcon,
      MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.imgNavIcon = imgNavIcon;
    this.txtTitle = txtTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates and adds {@link View} to {@link ViewGroup} parent.
   * Returns new instance of {@link ComponentTopbarBinding} with binding to inflated views.
   *
   * @param inflater LayoutInflater used to inflate layout.
   * @param parent Parent group for inflated hierarchy.
   */
  @NonNull
  public static ComponentTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent may not be null, because the views are attached to it and it is used as the binding
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the views to parent.
    inflater.inflate(R.layout.component_topbar, parent);
    return bind(parent);
  }

  /**
   * Returns new instance of {@link ComponentTopbarBinding}
   * with binding to root without inflating it.
   *
   * @param rootView Root view for binding.
   */
  @NonNull
  public static ComponentTopbarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgNavIcon;
      AppCompatImageButton imgNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNavIcon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ComponentTopbarBinding(rootView, imgNavIcon, txtTitle);
    }
    // Reports imgNavIcon first when both views are absent, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
