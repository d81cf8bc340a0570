/*
 * Wraps the core_screen_infoframe layout, whose root is a ConstraintLayout, and exposes its seven
 * children, among them two buttons, a scroll container and an info frame. The inflate overloads
 * produce the tree and pass its root to bind. bind resolves each child by ID in turn and builds
 * the immutable binding. Callers can also call bind directly on an existing tree of the same
 * shape.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.button.PrimaryButtonView;
import co.selrania.base.ui.component.button.SecondaryButtonView;
import co.selrania.base.ui.component.frame.InfoFrameView;

public final class CoreScreenInfoframeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot hands it back without the caller needing a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnNavIcon;

  @NonNull
  public final PrimaryButtonView btnPrimary;

  @NonNull
  public final SecondaryButtonView btnSecondary;

  @NonNull
  public final View buttonsShadow;

  @NonNull
  public final InfoFrameView infoFrame;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final ScrollView scrollView;

  private CoreScreenInfoframeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnNavIcon, @NonNull PrimaryButtonView btnPrimary,
      @NonNull SecondaryButtonView btnSecondary, @NonNull View buttonsShadow,
      @NonNull InfoFrameView infoFrame, @NonNull LinearLayout layoutButtons,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnNavIcon = btnNavIcon;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.buttonsShadow = buttonsShadow;
    this.infoFrame = infoFrame;
    this.layoutButtons = layoutButtons;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreScreenInfoframeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no container
    // layout parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreScreenInfoframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the same path serves both cases. When attachToParent is
    // true, addView appends the view to parent, which then must be non-null.
    View root = inflater.inflate(R.layout.core_screen_infoframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreScreenInfoframeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // reassigned before each lookup, it still holds the ID that came back null, for example
    // R.id.btnSecondary when btnNavIcon and btnPrimary exist but that one does not.
    missingId: {
      id = R.id.btnNavIcon;
      AppCompatImageButton btnNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnNavIcon == null) {
        break missingId;
      }

      id = R.id.btnPrimary;
      PrimaryButtonView btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      SecondaryButtonView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.buttonsShadow;
      View buttonsShadow = ViewBindings.findChildViewById(rootView, id);
      if (buttonsShadow == null) {
        break missingId;
      }

      id = R.id.infoFrame;
      InfoFrameView infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Casting fails with a ClassCastException when rootView is not a ConstraintLayout.
      return new CoreScreenInfoframeBinding((ConstraintLayout) rootView, btnNavIcon, btnPrimary,
          btnSecondary, buttonsShadow, infoFrame, layoutButtons, scrollView);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
