/*
 * Binds the exclusive web deal layout, a LinearLayout root with a title and a body TextView.
 * inflate builds the layout detached, adds it to parent only when asked, and returns the result of
 * bind, which requires both text views and a LinearLayout root.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

public final class PlanExclusiveWebDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView webdealBody;

  @NonNull
  public final TextView webdealTitle;

  private PlanExclusiveWebDealBinding(@NonNull LinearLayout rootView,
      @NonNull TextView webdealBody, @NonNull TextView webdealTitle) {
    this.rootView = rootView;
    this.webdealBody = webdealBody;
    this.webdealTitle = webdealTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanExclusiveWebDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanExclusiveWebDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here; if attachToParent is true, parent
    // must not be null, or addView below fails.
    View root = inflater.inflate(R.layout.plan_exclusive_web_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanExclusiveWebDealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break reports the view that was not found; if
      // webdealBody is missing, webdealTitle is never searched.
      id = R.id.webdealBody;
      TextView webdealBody = ViewBindings.findChildViewById(rootView, id);
      if (webdealBody == null) {
        break missingId;
      }

      id = R.id.webdealTitle;
      TextView webdealTitle = ViewBindings.findChildViewById(rootView, id);
      if (webdealTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if both text
      // views were found.
      return new PlanExclusiveWebDealBinding((LinearLayout) rootView, webdealBody, webdealTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
