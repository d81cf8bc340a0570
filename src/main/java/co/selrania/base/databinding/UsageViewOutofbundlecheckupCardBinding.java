/*
 * Attaches a small card layout to a given parent and binds its start button and title text into
 * final fields. inflate adds the layout to the parent and binds from that parent, so getRoot
 * returns the parent. bind resolves the two views in order and fails with the first missing ID
 * rather than returning a partly filled binding.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.button.TertiaryButtonView;

import com.google.android.material.textview.MaterialTextView;

public final class UsageViewOutofbundlecheckupCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TertiaryButtonView btnStart;

  @NonNull
  public final MaterialTextView txtTitle;

  private UsageViewOutofbundlecheckupCardBinding(@NonNull View rootView,
      @NonNull TertiaryButtonView btnStart, @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageViewOutofbundlecheckupCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, since the annotation alone does not stop a null from
    // reaching inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind then searches the parent, so whatever else
    // parent already contains is searched too.
    inflater.inflate(R.layout.usage_view_outofbundlecheckup_card, parent);
    return bind(parent);
  }

  @NonNull
  public static UsageViewOutofbundlecheckupCardBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnStart;
      // The button is looked up first, so when both views are absent the error names btnStart and
      // txtTitle is never looked up.
      TertiaryButtonView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      MaterialTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new UsageViewOutofbundlecheckupCardBinding(rootView, btnStart, txtTitle);
    }
    // Reached only through a break; id names the view that was missing, resolved to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
