/*
 * Binds the accordion component's layout to typed references: an expand button, a second tertiary
 * button and a frame for the expandable content. inflate adds the layout's views straight into a
 * parent the caller supplies, then calls bind on that parent, so the parent itself becomes the
 * root. bind finds every view by id and either returns a fully populated binding or throws, so no
 * field is null once a binding exists.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.button.TertiaryButtonView;

public final class ComponentAccordionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView btnExpand;

  @NonNull
  public final TertiaryButtonView componentAccordionRightBtn;

  @NonNull
  public final FrameLayout layoutExpandable;

  private ComponentAccordionBinding(@NonNull View rootView, @NonNull TertiaryButtonView btnExpand,
      @NonNull TertiaryButtonView componentAccordionRightBtn,
      @NonNull FrameLayout layoutExpandable) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.componentAccordionRightBtn = componentAccordionRightBtn;
    this.layoutExpandable = layoutExpandable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time, so a null parent fails here with the
    // message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_accordion, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentAccordionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnExpand;
      TertiaryButtonView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.componentAccordionRightBtn;
      TertiaryButtonView componentAccordionRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (componentAccordionRightBtn == null) {
        break missingId;
      }

      id = R.id.layoutExpandable;
      FrameLayout layoutExpandable = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandable == null) {
        break missingId;
      }

      return new ComponentAccordionBinding(rootView, btnExpand, componentAccordionRightBtn,
          layoutExpandable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
