/*
 * Binds the accordion radio-button list item layout: an AccordionView, a MaterialRadioButton and
 * two MaterialTextViews. inflate attaches the layout's views to the given parent and then calls
 * bind on that parent, so one call both builds and binds. bind on its own can wrap a tree that was
 * inflated elsewhere.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.accordion.AccordionView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class ComponentListitemAccordionradiobuttonBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is whatever view was passed to bind, which after inflate is the
   * parent, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AccordionView accordion;

  @NonNull
  public final MaterialRadioButton btnRadio;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private ComponentListitemAccordionradiobuttonBinding(@NonNull View rootView,
      @NonNull AccordionView accordion, @NonNull MaterialRadioButton btnRadio,
      @NonNull MaterialTextView txtBody, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.accordion = accordion;
    this.btnRadio = btnRadio;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentListitemAccordionradiobuttonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Each call adds the layout's views to parent again. A null parent throws
    // NullPointerException("parent") before any inflation.
    if (parent != null) {
      inflater.inflate(R.layout.component_listitem_accordionradiobutton, parent);
      return bind(parent);
    }
    throw new NullPointerException("parent");
  }

  @NonNull
  public static ComponentListitemAccordionradiobuttonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Views are checked in the order written, and the first null stops the search. If accordion
    // and txtTitle are both missing, only accordion's ID appears in the message.
    missingId: {
      id = R.id.accordion;
      AccordionView accordion = ViewBindings.findChildViewById(rootView, id);
      if (accordion == null) {
        break missingId;
      }

      id = R.id.btnRadio;
      MaterialRadioButton btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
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

      return new ComponentListitemAccordionradiobuttonBinding(rootView, accordion, btnRadio,
          txtBody, txtTitle);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
