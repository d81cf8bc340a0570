/*
 * Binds the fdd_view_countdown_timer layout, whose views are added into a caller's parent. It
 * exposes nine views: timer texts for days, hours, minutes and seconds, three divider texts, a
 * days text and a Space. inflate appends these views to parent and binds against parent, so
 * getRoot returns parent. bind checks all nine in a fixed order and stops at the first one it
 * cannot find.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;

import com.google.android.material.textview.MaterialTextView;

public final class FddViewCountdownTimerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView dividerDays;

  @NonNull
  public final MaterialTextView dividerHours;

  @NonNull
  public final MaterialTextView dividerMinutes;

  @NonNull
  public final Space spaceDays;

  @NonNull
  public final MaterialTextView txtDays;

  @NonNull
  public final MaterialTextView txtTimerDays;

  @NonNull
  public final MaterialTextView txtTimerHours;

  @NonNull
  public final MaterialTextView txtTimerMinutes;

  @NonNull
  public final MaterialTextView txtTimerSeconds;

  private FddViewCountdownTimerBinding(@NonNull View rootView,
      @NonNull MaterialTextView dividerDays, @NonNull MaterialTextView dividerHours,
      @NonNull MaterialTextView dividerMinutes, @NonNull Space spaceDays,
      @NonNull MaterialTextView txtDays, @NonNull MaterialTextView txtTimerDays,
      @NonNull MaterialTextView txtTimerHours, @NonNull MaterialTextView txtTimerMinutes,
      @NonNull MaterialTextView txtTimerSeconds) {
    this.rootView = rootView;
    this.dividerDays = dividerDays;
    this.dividerHours = dividerHours;
    this.dividerMinutes = dividerMinutes;
    this.spaceDays = spaceDays;
    this.txtDays = txtDays;
    this.txtTimerDays = txtTimerDays;
    this.txtTimerHours = txtTimerHours;
    this.txtTimerMinutes = txtTimerMinutes;
    this.txtTimerSeconds = txtTimerSeconds;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FddViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the NonNull annotation, since the layout is inflated into parent
    // and has no container without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent. Calling this twice on the same parent adds a second set of nine views,
    // and bind searches all of parent, so lookups can land on views from the first set.
    inflater.inflate(R.layout.fdd_view_countdown_timer, parent);
    return bind(parent);
  }

  @NonNull
  public static FddViewCountdownTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine steps sets id and then looks up one view, and the first null breaks out
    // with id naming it. So if every view is present except txtTimerSeconds, the message names
    // that last ID after eight successful lookups.
    missingId: {
      id = R.id.dividerDays;
      MaterialTextView dividerDays = ViewBindings.findChildViewById(rootView, id);
      if (dividerDays == null) {
        break missingId;
      }

      id = R.id.dividerHours;
      MaterialTextView dividerHours = ViewBindings.findChildViewById(rootView, id);
      if (dividerHours == null) {
        break missingId;
      }

      id = R.id.dividerMinutes;
      MaterialTextView dividerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (dividerMinutes == null) {
        break missingId;
      }

      id = R.id.spaceDays;
      // The lookup result is assigned to a Space, so a view of another type under this ID throws a
      // ClassCastException here rather than returning null.
      Space spaceDays = ViewBindings.findChildViewById(rootView, id);
      if (spaceDays == null) {
        break missingId;
      }

      id = R.id.txtDays;
      MaterialTextView txtDays = ViewBindings.findChildViewById(rootView, id);
      if (txtDays == null) {
        break missingId;
      }

      id = R.id.txtTimerDays;
      MaterialTextView txtTimerDays = ViewBindings.findChildViewById(rootView, id);
      if (txtTimerDays == null) {
        break missingId;
      }

      id = R.id.txtTimerHours;
      MaterialTextView txtTimerHours = ViewBindings.findChildViewById(rootView, id);
      if (txtTimerHours == null) {
        break missingId;
      }

      id = R.id.txtTimerMinutes;
      MaterialTextView txtTimerMinutes = ViewBindings.findChildViewById(rootView, id);
      if (txtTimerMinutes == null) {
        break missingId;
      }

      id = R.id.txtTimerSeconds;
      MaterialTextView txtTimerSeconds = ViewBindings.findChildViewById(rootView, id);
      if (txtTimerSeconds == null) {
        break missingId;
      }

      return new FddViewCountdownTimerBinding(rootView, dividerDays, dividerHours, dividerMinutes,
          spaceDays, txtDays, txtTimerDays, txtTimerHours, txtTimerMinutes, txtTimerSeconds);
    }
    // getResourceName converts the failed ID into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
