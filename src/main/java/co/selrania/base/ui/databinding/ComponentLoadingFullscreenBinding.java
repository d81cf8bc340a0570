/*
 * Binds the fullscreen loading layout, exposing a Lottie animation view and a progress bar.
 * inflate adds the layout's views to the given parent and binds that parent. bind requires both
 * views, checking logoAnimation before progressBar, and throws a NullPointerException naming the
 * first missing id instead of returning a partial binding.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ComponentLoadingFullscreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView logoAnimation;

  @NonNull
  public final ProgressBar progressBar;

  private ComponentLoadingFullscreenBinding(@NonNull View rootView,
      @NonNull LottieAnimationView logoAnimation, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.logoAnimation = logoAnimation;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLoadingFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, so the binding below wraps parent and getRoot returns
    // it.
    inflater.inflate(R.layout.component_loading_fullscreen, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentLoadingFullscreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.logoAnimation;
      LottieAnimationView logoAnimation = ViewBindings.findChildViewById(rootView, id);
      if (logoAnimation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ComponentLoadingFullscreenBinding(rootView, logoAnimation, progressBar);
    }
    // The id left by the break names the missing view; for example, with logoAnimation present and
    // progressBar absent, the message holds progressBar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
