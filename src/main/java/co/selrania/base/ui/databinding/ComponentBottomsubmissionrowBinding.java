/*
 * Gives typed access to the bottom submission row layout: a LinearLayout holding buttons, a
 * ConstraintLayout Group, a plain shadow view, and a primary and a secondary button. inflate adds
 * the layout to the parent it is given and binds against that parent, while bind can also wrap a
 * view inflated elsewhere. bind checks the five ids one after another and builds the binding only
 * once all are present; otherwise it throws.
 */
package co.selrania.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.ui.R;
import co.selrania.base.ui.component.button.PrimaryButtonView;
import co.selrania.base.ui.component.button.SecondaryButtonView;

public final class ComponentBottomsubmissionrowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomSubmissionRowBtnContainer;

  /**
   * A ConstraintLayout Group passes its visibility and elevation on to the views it references and
   * draws nothing itself.
   */
  @NonNull
  public final Group bottomSubmissionRowBtnGroup;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View bottomSubmissionRowBtnShadow;

  @NonNull
  public final PrimaryButtonView bottomSubmissionRowButton;

  @NonNull
  public final SecondaryButtonView bottomSubmissionRowSecondaryButton;

  private ComponentBottomsubmissionrowBinding(@NonNull View rootView,
      @NonNull LinearLayout bottomSubmissionRowBtnContainer, @NonNull Group bottomSubmissionRowBtnGroup,
      @NonNull View bottomSubmissionRowBtnShadow, @NonNull PrimaryButtonView bottomSubmissionRowButton,
      @NonNull SecondaryButtonView bottomSubmissionRowSecondaryButton) {
    this.rootView = rootView;
    this.bottomSubmissionRowBtnContainer = bottomSubmissionRowBtnContainer;
    this.bottomSubmissionRowBtnGroup = bottomSubmissionRowBtnGroup;
    this.bottomSubmissionRowBtnShadow = bottomSubmissionRowBtnShadow;
    this.bottomSubmissionRowButton = bottomSubmissionRowButton;
    this.bottomSubmissionRowSecondaryButton = bottomSubmissionRowSecondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBottomsubmissionrowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, since the annotation does not enforce it at run time; the error
    // message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the layout's views to it, which is why
    // bind then searches parent.
    inflater.inflate(R.layout.component_bottomsubmissionrow, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentBottomsubmissionrowBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every failed lookup jumps past the return to the error path with id still
    // set to the id that failed. For example, a missing secondary button leaves id at the
    // bottomSubmissionRowSecondaryButton id.
    missingId: {
      id = R.id.bottomSubmissionRowBtnContainer;
      LinearLayout bottomSubmissionRowBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSubmissionRowBtnContainer == null) {
        break missingId;
      }

      id = R.id.bottomSubmissionRowBtnGroup;
      Group bottomSubmissionRowBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomSubmissionRowBtnGroup == null) {
        break missingId;
      }

      id = R.id.bottomSubmissionRowBtnShadow;
      View bottomSubmissionRowBtnShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomSubmissionRowBtnShadow == null) {
        break missingId;
      }

      id = R.id.bottomSubmissionRowButton;
      PrimaryButtonView bottomSubmissionRowButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSubmissionRowButton == null) {
        break missingId;
      }

      id = R.id.bottomSubmissionRowSecondaryButton;
      SecondaryButtonView bottomSubmissionRowSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomSubmissionRowSecondaryButton == null) {
        break missingId;
      }

      return new ComponentBottomsubmissionrowBinding(rootView, bottomSubmissionRowBtnContainer,
          bottomSubmissionRowBtnGroup, bottomSubmissionRowBtnShadow, bottomSubmissionRowButton,
          bottomSubmissionRowSecondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
