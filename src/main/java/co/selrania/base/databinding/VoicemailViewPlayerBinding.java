/*
 * Wraps the inflated voicemail_view_player layout, a LinearLayout holding a loading indicator, a
 * seek bar, current-time and duration texts and delete, phone, play/pause and sound image buttons.
 * The inflate overloads produce the layout root and pass it to bind. bind looks up each child by
 * id in a fixed order and throws a NullPointerException naming the first missing id, so a
 * constructed binding has every field set.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

public final class VoicemailViewPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the view given to bind, after its cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView playerCurrentTiming;

  @NonNull
  public final ImageView playerDeleteBtn;

  @NonNull
  public final TextView playerDuration;

  @NonNull
  public final ImageView playerPhoneBtn;

  @NonNull
  public final ImageView playerPlayPauseBtn;

  @NonNull
  public final SeekBar playerSeekBar;

  @NonNull
  public final ImageView playerSoundBtn;

  private VoicemailViewPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingIndicator, @NonNull TextView playerCurrentTiming,
      @NonNull ImageView playerDeleteBtn, @NonNull TextView playerDuration,
      @NonNull ImageView playerPhoneBtn, @NonNull ImageView playerPlayPauseBtn,
      @NonNull SeekBar playerSeekBar, @NonNull ImageView playerSoundBtn) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.playerCurrentTiming = playerCurrentTiming;
    this.playerDeleteBtn = playerDeleteBtn;
    this.playerDuration = playerDuration;
    this.playerPhoneBtn = playerPhoneBtn;
    this.playerPlayPauseBtn = playerPlayPauseBtn;
    this.playerSeekBar = playerSeekBar;
    this.playerSoundBtn = playerSoundBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicemailViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicemailViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the player's own root; with true it would
    // return the parent, and bind would receive the parent instead of the player root. When
    // attachToParent is true but parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.voicemail_view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicemailViewPlayerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is reported below.
    int id;
    // id is assigned before every lookup, so the break leaves the id that failed. For example, a
    // missing playerSeekBar exits with id set to R.id.playerSeekBar after the first six views were
    // found, and playerSoundBtn is never searched.
    missingId: {
      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.playerCurrentTiming;
      TextView playerCurrentTiming = ViewBindings.findChildViewById(rootView, id);
      if (playerCurrentTiming == null) {
        break missingId;
      }

      id = R.id.playerDeleteBtn;
      ImageView playerDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerDeleteBtn == null) {
        break missingId;
      }

      id = R.id.playerDuration;
      TextView playerDuration = ViewBindings.findChildViewById(rootView, id);
      if (playerDuration == null) {
        break missingId;
      }

      id = R.id.playerPhoneBtn;
      ImageView playerPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerPhoneBtn == null) {
        break missingId;
      }

      id = R.id.playerPlayPauseBtn;
      ImageView playerPlayPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerPlayPauseBtn == null) {
        break missingId;
      }

      id = R.id.playerSeekBar;
      SeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.playerSoundBtn;
      ImageView playerSoundBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerSoundBtn == null) {
        break missingId;
      }

      // The root cast happens after all children are found, so a root that is not a LinearLayout
      // but has all ids present fails with ClassCastException, not the missing-view error.
      return new VoicemailViewPlayerBinding((LinearLayout) rootView, loadingIndicator,
          playerCurrentTiming, playerDeleteBtn, playerDuration, playerPhoneBtn, playerPlayPauseBtn,
          playerSeekBar, playerSoundBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
