/*
 * Binds the activity_featureflag layout to typed fields: inflate creates the view tree and bind
 * looks up the global switch, the RecyclerView and the Toolbar by id, failing fast if any is
 * absent. The root is a LinearLayout and the fields are final, so a binding reflects the views
 * found at bind time.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

public final class ActivityFeatureflagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat btnSwitchGlobal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityFeatureflagBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat btnSwitchGlobal, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSwitchGlobal = btnSwitchGlobal;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureflagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureflagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters but attachment is always false here; when
    // attachToParent is true the root is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_featureflag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureflagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id variable is reassigned before each lookup, so when a view is missing the break leaves
    // id holding that view's id and the message after the block names it.
    missingId: {
      id = R.id.btnSwitchGlobal;
      SwitchCompat btnSwitchGlobal = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchGlobal == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException.
      return new ActivityFeatureflagBinding((LinearLayout) rootView, btnSwitchGlobal, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
