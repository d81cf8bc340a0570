/*
 * Wraps the inflated voicemail_fragment_settings layout and exposes its language choices,
 * notification options, PIN code item, top bar, error view and list and scroll containers as typed
 * final fields. Either inflate overload inflates the layout and hands the result to bind. bind
 * looks up every child id in a fixed order, stops at the first one it cannot find and throws a
 * NullPointerException naming that id. A binding is created only once all lookups succeed, so
 * every public field is non-null afterwards, and the layout root must be a CoordinatorLayout for
 * the final cast to pass.
 */
package co.selrania.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.selrania.base.R;
import co.selrania.base.core.list.SkeletonListView;
import co.selrania.base.ui.component.error.ErrorView;
import co.selrania.base.ui.component.header.SectionHeaderView;
import co.selrania.base.ui.component.input.TextInputListItemView;
import co.selrania.base.ui.component.listitem.ListItemView;
import co.selrania.base.ui.component.selection.RadioButtonListItemView;
import co.selrania.base.ui.component.selection.SwitchListItemView;
import co.selrania.base.ui.component.topbar.TopBarView;

public final class VoicemailFragmentSettingsBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and returned by getRoot; bind casts the view it receives to
   * CoordinatorLayout before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RadioButtonListItemView listItemLanguageDutch;

  @NonNull
  public final RadioButtonListItemView listItemLanguageEnglish;

  @NonNull
  public final RadioButtonListItemView listItemLanguageFrench;

  @NonNull
  public final SectionHeaderView listItemNotificationsHeader;

  @NonNull
  public final SwitchListItemView listItemNotificationsSendToMyEmailAddress;

  @NonNull
  public final TextInputListItemView listItemNotificationsSendToMyEmailTextInput;

  @NonNull
  public final RadioButtonListItemView listItemNotificationsTextMessage;

  @NonNull
  public final RadioButtonListItemView listItemNotificationsVoiceCall;

  @NonNull
  public final ListItemView listItemPinCode;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final ErrorView voicemailSettingsErrorView;

  @NonNull
  public final LinearLayout voicemailSettingsForm;

  @NonNull
  public final SkeletonListView voicemailSettingsListView;

  @NonNull
  public final LinearLayout voicemailSettingsMainContainer;

  @NonNull
  public final NestedScrollView voicemailSettingsNestedScrollView;

  /**
   * Private, so instances come only from bind, after every view passed in has already been checked
   * for null.
   */
  private VoicemailFragmentSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioButtonListItemView listItemLanguageDutch,
      @NonNull RadioButtonListItemView listItemLanguageEnglish,
      @NonNull RadioButtonListItemView listItemLanguageFrench,
      @NonNull SectionHeaderView listItemNotificationsHeader,
      @NonNull SwitchListItemView listItemNotificationsSendToMyEmailAddress,
      @NonNull TextInputListItemView listItemNotificationsSendToMyEmailTextInput,
      @NonNull RadioButtonListItemView listItemNotificationsTextMessage,
      @NonNull RadioButtonListItemView listItemNotificationsVoiceCall,
      @NonNull ListItemView listItemPinCode, @NonNull TopBarView topBar,
      @NonNull ErrorView voicemailSettingsErrorView, @NonNull LinearLayout voicemailSettingsForm,
      @NonNull SkeletonListView voicemailSettingsListView,
      @NonNull LinearLayout voicemailSettingsMainContainer,
      @NonNull NestedScrollView voicemailSettingsNestedScrollView) {
    this.rootView = rootView;
    this.listItemLanguageDutch = listItemLanguageDutch;
    this.listItemLanguageEnglish = listItemLanguageEnglish;
    this.listItemLanguageFrench = listItemLanguageFrench;
    this.listItemNotificationsHeader = listItemNotificationsHeader;
    this.listItemNotificationsSendToMyEmailAddress = listItemNotificationsSendToMyEmailAddress;
    this.listItemNotificationsSendToMyEmailTextInput = listItemNotificationsSendToMyEmailTextInput;
    this.listItemNotificationsTextMessage = listItemNotificationsTextMessage;
    this.listItemNotificationsVoiceCall = listItemNotificationsVoiceCall;
    this.listItemPinCode = listItemPinCode;
    this.topBar = topBar;
    this.voicemailSettingsErrorView = voicemailSettingsErrorView;
    this.voicemailSettingsForm = voicemailSettingsForm;
    this.voicemailSettingsListView = voicemailSettingsListView;
    this.voicemailSettingsMainContainer = voicemailSettingsMainContainer;
    this.voicemailSettingsNestedScrollView = voicemailSettingsNestedScrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view given to bind; after inflate this is the inflated layout root, not the
    // parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static VoicemailFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflater has no parent from which to build layout
    // params for the root, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicemailFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout params matching that
    // parent. Attaching is kept false here because a true flag would make inflate return the
    // parent instead of the layout root, and bind must receive the layout root.
    View root = inflater.inflate(R.layout.voicemail_fragment_settings, parent, false);
    // Attaching happens after inflation, through addView; a true flag with a null parent throws
    // NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicemailFragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id, which is reported below.
    int id;
    // Each step stores the id before the lookup, so on a break the variable holds exactly the id
    // that failed. Example: if listItemLanguageDutch is found but listItemLanguageEnglish is not,
    // the block exits at the second check with id set to R.id.listItemLanguageEnglish, the
    // remaining views are never looked up, and the message below names that id.
    missingId: {
      id = R.id.listItemLanguageDutch;
      // The generic lookup result is assigned to the declared view type, so a view that has this
      // id but a different class fails with ClassCastException rather than the missing-view error.
      RadioButtonListItemView listItemLanguageDutch = ViewBindings.findChildViewById(rootView, id);
      if (listItemLanguageDutch == null) {
        break missingId;
      }

      id = R.id.listItemLanguageEnglish;
      RadioButtonListItemView listItemLanguageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (listItemLanguageEnglish == null) {
        break missingId;
      }

      id = R.id.listItemLanguageFrench;
      RadioButtonListItemView listItemLanguageFrench = ViewBindings.findChildViewById(rootView, id);
      if (listItemLanguageFrench == null) {
        break missingId;
      }

      id = R.id.listItemNotificationsHeader;
      SectionHeaderView listItemNotificationsHeader = ViewBindings.findChildViewById(rootView, id);
      if (listItemNotificationsHeader == null) {
        break missingId;
      }

      id = R.id.listItemNotificationsSendToMyEmailAddress;
      SwitchListItemView listItemNotificationsSendToMyEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (listItemNotificationsSendToMyEmailAddress == null) {
        break missingId;
      }

      id = R.id.listItemNotificationsSendToMyEmailTextInput;
      TextInputListItemView listItemNotificationsSendToMyEmailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (listItemNotificationsSendToMyEmailTextInput == null) {
        break missingId;
      }

      id = R.id.listItemNotificationsTextMessage;
      RadioButtonListItemView listItemNotificationsTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (listItemNotificationsTextMessage == null) {
        break missingId;
      }

      id = R.id.listItemNotificationsVoiceCall;
      RadioButtonListItemView listItemNotificationsVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (listItemNotificationsVoiceCall == null) {
        break missingId;
      }

      id = R.id.listItemPinCode;
      ListItemView listItemPinCode = ViewBindings.findChildViewById(rootView, id);
      if (listItemPinCode == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.voicemailSettingsErrorView;
      ErrorView voicemailSettingsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (voicemailSettingsErrorView == null) {
        break missingId;
      }

      id = R.id.voicemailSettingsForm;
      LinearLayout voicemailSettingsForm = ViewBindings.findChildViewById(rootView, id);
      if (voicemailSettingsForm == null) {
        break missingId;
      }

      id = R.id.voicemailSettingsListView;
      SkeletonListView voicemailSettingsListView = ViewBindings.findChildViewById(rootView, id);
      if (voicemailSettingsListView == null) {
        break missingId;
      }

      id = R.id.voicemailSettingsMainContainer;
      LinearLayout voicemailSettingsMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (voicemailSettingsMainContainer == null) {
        break missingId;
      }

      id = R.id.voicemailSettingsNestedScrollView;
      NestedScrollView voicemailSettingsNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (voicemailSettingsNestedScrollView == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast runs last, after all
      // children were found, and throws ClassCastException if rootView is not a CoordinatorLayout.
      return new VoicemailFragmentSettingsBinding((CoordinatorLayout) rootView,
          listItemLanguageDutch, listItemLanguageEnglish, listItemLanguageFrench,
          listItemNotificationsHeader, listItemNotificationsSendToMyEmailAddress,
          listItemNotificationsSendToMyEmailTextInput, listItemNotificationsTextMessage,
          listItemNotificationsVoiceCall, listItemPinCode, topBar, voicemailSettingsErrorView,
          voicemailSettingsForm, voicemailSettingsListView, voicemailSettingsMainContainer,
          voicemailSettingsNestedScrollView);
    }
    // Turns the numeric id into its resource name, such as package:id/name, so the error names the
    // layout's id rather than an integer; an id unknown to these resources makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
