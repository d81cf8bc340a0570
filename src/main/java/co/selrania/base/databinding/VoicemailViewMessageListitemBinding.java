/*
 * Binds the children of the voicemail_view_message_listitem layout, which is inflated straight
 * into a caller-supplied parent rather than into a root of its own. inflate attaches the layout to
 * the parent and then binds the parent itself, so getRoot returns that parent and the lookups in
 * bind search among the parent's children. bind checks the accordion, the tag, the container and
 * the from, date and delete-in label and value texts in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.ui.component.accordion.AccordionView;
import co.selrania.base.ui.component.tag.TagView;

import com.google.android.material.textview.MaterialTextView;

public final class VoicemailViewMessageListitemBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the parent passed to inflate, which can be any ViewGroup;
   * bind performs no cast on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AccordionView accordion;

  @NonNull
  public final MaterialTextView dateLabel;

  @NonNull
  public final MaterialTextView dateValue;

  @NonNull
  public final MaterialTextView deleteInLabel;

  @NonNull
  public final MaterialTextView deleteInValue;

  @NonNull
  public final MaterialTextView fromLabel;

  @NonNull
  public final MaterialTextView fromValue;

  @NonNull
  public final LinearLayout parentContainer;

  @NonNull
  public final TagView tag;

  private VoicemailViewMessageListitemBinding(@NonNull View rootView,
      @NonNull AccordionView accordion, @NonNull MaterialTextView dateLabel,
      @NonNull MaterialTextView dateValue, @NonNull MaterialTextView deleteInLabel,
      @NonNull MaterialTextView deleteInValue, @NonNull MaterialTextView fromLabel,
      @NonNull MaterialTextView fromValue, @NonNull LinearLayout parentContainer,
      @NonNull TagView tag) {
    this.rootView = rootView;
    this.accordion = accordion;
    this.dateLabel = dateLabel;
    this.dateValue = dateValue;
    this.deleteInLabel = deleteInLabel;
    this.deleteInValue = deleteInValue;
    this.fromLabel = fromLabel;
    this.fromValue = fromValue;
    this.parentContainer = parentContainer;
    this.tag = tag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicemailViewMessageListitemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout has no root of its own to return; a null parent
    // fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the content to it and returns the
    // parent itself, so the result is dropped and parent is bound directly.
    inflater.inflate(R.layout.voicemail_view_message_listitem, parent);
    return bind(parent);
  }

  @NonNull
  public static VoicemailViewMessageListitemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is reported below.
    int id;
    // As in the other bindings, id holds the id being looked up when the block is left, and views
    // after the first missing one are not searched.
    missingId: {
      id = R.id.accordion;
      AccordionView accordion = ViewBindings.findChildViewById(rootView, id);
      if (accordion == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      MaterialTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateValue;
      MaterialTextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.deleteInLabel;
      MaterialTextView deleteInLabel = ViewBindings.findChildViewById(rootView, id);
      if (deleteInLabel == null) {
        break missingId;
      }

      id = R.id.deleteInValue;
      MaterialTextView deleteInValue = ViewBindings.findChildViewById(rootView, id);
      if (deleteInValue == null) {
        break missingId;
      }

      id = R.id.fromLabel;
      MaterialTextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = R.id.fromValue;
      MaterialTextView fromValue = ViewBindings.findChildViewById(rootView, id);
      if (fromValue == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      LinearLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.tag;
      TagView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new VoicemailViewMessageListitemBinding(rootView, accordion, dateLabel, dateValue,
          deleteInLabel, deleteInValue, fromLabel, fromValue, parentContainer, tag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
