/*
 * Holds direct references to the title, body text and two buttons of the
 * maintenance_activity_maintenance layout, whose root is a NestedScrollView. Both inflate
 * overloads end in bind, which searches the root's descendants for each required ID in a fixed
 * order and either returns a populated binding or throws naming the first ID it could not find.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.button.PrimaryButtonView;
import co.selrania.base.ui.component.button.SecondaryButtonView;

import com.google.android.material.textview.MaterialTextView;

public final class MaintenanceActivityMaintenanceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SecondaryButtonView btnCall;

  @NonNull
  public final PrimaryButtonView btnChat;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView txtBody;

  @NonNull
  public final MaterialTextView txtTitle;

  private MaintenanceActivityMaintenanceBinding(@NonNull NestedScrollView rootView,
      @NonNull SecondaryButtonView btnCall, @NonNull PrimaryButtonView btnChat,
      @NonNull NestedScrollView scrollView, @NonNull MaterialTextView txtBody,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnChat = btnChat;
    this.scrollView = scrollView;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy, with no parent to supply layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when given, only supplies layout params, and attaching
    // happens below so the returned root is always the inflated NestedScrollView.
    View root = inflater.inflate(R.layout.maintenance_activity_maintenance, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here with a NullPointerException before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintenanceActivityMaintenanceBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCall;
      SecondaryButtonView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnChat;
      PrimaryButtonView btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      // The root doubles as scrollView instead of being looked up, so a root that is not a
      // NestedScrollView throws ClassCastException here, but only after btnCall and btnChat were
      // found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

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

      return new MaintenanceActivityMaintenanceBinding((NestedScrollView) rootView, btnCall,
          btnChat, scrollView, txtBody, txtTitle);
    }
    // id still holds the ID whose lookup failed, because each step assigns it just before
    // searching; getResourceName turns it into a readable name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
