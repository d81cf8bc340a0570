/*
 * Binds the mobileonboarding_app_exclusive_offer layout's title, subtitle and tag. The only
 * inflate attaches the content to a required parent and binds that parent, so the parent is what
 * getRoot returns. bind resolves the three IDs in the order subtitle, tag, title, throwing on the
 * first one not found.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.tag.TagView;

public final class MobileonboardingAppExclusiveOfferBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Plain TextView rather than MaterialTextView, so only the TextView API is available through
   * this field.
   */
  @NonNull
  public final TextView appExclusiveOfferSubtitle;

  @NonNull
  public final TagView appExclusiveOfferTag;

  @NonNull
  public final TextView appExclusiveOfferTitle;

  private MobileonboardingAppExclusiveOfferBinding(@NonNull View rootView,
      @NonNull TextView appExclusiveOfferSubtitle, @NonNull TagView appExclusiveOfferTag,
      @NonNull TextView appExclusiveOfferTitle) {
    this.rootView = rootView;
    this.appExclusiveOfferSubtitle = appExclusiveOfferSubtitle;
    this.appExclusiveOfferTag = appExclusiveOfferTag;
    this.appExclusiveOfferTitle = appExclusiveOfferTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileonboardingAppExclusiveOfferBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent becomes a NullPointerException with the message parent before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mobileonboarding_app_exclusive_offer, parent);
    // bind searches parent's whole subtree, so the offer views need not be direct children of
    // parent.
    return bind(parent);
  }

  @NonNull
  public static MobileonboardingAppExclusiveOfferBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.appExclusiveOfferSubtitle;
      TextView appExclusiveOfferSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (appExclusiveOfferSubtitle == null) {
        break missingId;
      }

      id = R.id.appExclusiveOfferTag;
      TagView appExclusiveOfferTag = ViewBindings.findChildViewById(rootView, id);
      if (appExclusiveOfferTag == null) {
        break missingId;
      }

      id = R.id.appExclusiveOfferTitle;
      TextView appExclusiveOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (appExclusiveOfferTitle == null) {
        break missingId;
      }

      return new MobileonboardingAppExclusiveOfferBinding(rootView, appExclusiveOfferSubtitle,
          appExclusiveOfferTag, appExclusiveOfferTitle);
    }
    // Each step set id before its lookup, so id names the view that was not found; the message
    // appends its resource name to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
