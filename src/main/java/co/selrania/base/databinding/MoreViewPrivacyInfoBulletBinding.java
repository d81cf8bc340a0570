/*
 * Binds the more_view_privacy_info_bullet layout, a LinearLayout root holding one
 * MaterialTextView. Both inflate paths end in bind, which requires that one text view and casts
 * the root.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

import com.google.android.material.textview.MaterialTextView;

public final class MoreViewPrivacyInfoBulletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView text;

  private MoreViewPrivacyInfoBulletBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreViewPrivacyInfoBulletBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached bullet row; to place it in a container, use the three-argument form or
    // add the root yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreViewPrivacyInfoBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_view_privacy_info_bullet, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreViewPrivacyInfoBulletBinding bind(@NonNull View rootView) {
    // Look up the required child view; if missing, report it by its ID.
    int id;
    missingId: {
      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Only the text view is looked up; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new MoreViewPrivacyInfoBulletBinding((LinearLayout) rootView, text);
    }
    // id can only be R.id.text at this point, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
