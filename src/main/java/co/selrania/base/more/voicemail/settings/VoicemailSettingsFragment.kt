/*
 * Shows and edits a line's voicemail settings (greeting language, notification mode, an optional
 * email address for notifications) and lets the user request a new PIN code. onViewCreated creates
 * the binding and collects two flows from the view model into viewLifecycleScope. formState drives
 * which of three areas is visible (skeleton list, error view or form) and rebinds the rows.
 * pinCodeState only drives the PIN row and its alerts. Row listeners call view model methods,
 * whose new states come back through the same flows. Every helper dereferences binding with !!, so
 * they assume they run between onViewCreated and onDestroyView.
 */
package co.selrania.base.more.voicemail.settings

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import co.selrania.android.utils.KeyboardUtils
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.list.SkeletonListModel
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.util.validation.EmailAddressValidationUtil
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.voicemail.VoicemailSettings.Language
import co.selrania.base.data.models.voicemail.VoicemailSettings.NotificationMode
import co.selrania.base.databinding.VoicemailFragmentSettingsBinding
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.input.TextInputListItemModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.selection.CompoundButtonModel
import co.selrania.base.ui.component.selection.RadioButtonListItemModel
import co.selrania.base.ui.component.selection.SwitchListItemModel
import co.selrania.base.ui.component.topbar.TopBarModel
import co.selrania.base.ui.databinding.ComponentBottomsubmissionrowBinding
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Needs a current binding for nearly every method; the only state it keeps itself is that binding
 * and the injected collaborators.
 */
class VoicemailSettingsFragment :
    MainFragment(R.layout.voicemail_fragment_settings) {

    /**
     * Placeholder shown while settings are fetched: one section header followed by three list
     * items, built once on first use and rebound on each fetch.
     */
    private val skeletonListModel by lazy {
        SkeletonListModel(
            SkeletonLoadingModel.Type.SECTION_HEADER,
            SkeletonLoadingModel.Type.LISTITEM,
            SkeletonLoadingModel.Type.LISTITEM,
            SkeletonLoadingModel.Type.LISTITEM
        )
    }

    /**
     * Built again on each access from whatever binding is current then. So binding must be set
     * whenever the rows are read.
     */
    private val languages get() = run {
        // bindLanguageViews walks these triples in order. Each pairs the model value with its
        // radio row in the layout and its title string, so adding a language needs both an entry
        // here and a row in the layout.
        listOf(
            Triple(
                Language.NL, binding!!.listItemLanguageDutch, R.string.core_language_dutch
            ),
            Triple(
                Language.FR, binding!!.listItemLanguageFrench, R.string.core_language_french
            ),
            Triple(
                Language.EN, binding!!.listItemLanguageEnglish, R.string.core_language_english
            )
        )
    }

    /**
     * Built on each access like languages: binding must be set whenever the rows are read.
     */
    private val notificationModes get() = run {
        // Same shape as languages: a mode value, its row and its title, read by
        // bindNotificationModeViews.
        listOf(
            Triple(
                NotificationMode.Sms,
                binding!!.listItemNotificationsTextMessage,
                R.string.more_voicemail_settings_notifications_sms
            ),
            Triple(
                NotificationMode.Call,
                binding!!.listItemNotificationsVoiceCall,
                R.string.more_voicemail_settings_notifications_call
            )
        )
    }

    private val analytics: MyBaseAnalytics by inject()
    private val viewModel: VoicemailSettingsViewModel by viewModel()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no views between a
     * destroyed view and the next one.
     */
    private var binding: VoicemailFragmentSettingsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before any view exists, so the check happens once per fragment
        // instance rather than once per view.
        userHasPermissionOrPopBackStack(Permission.VOICEMAIL_SETTINGS_VIEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the binding is created, so nothing here may touch binding.
        isPrimaryLineOrPopBackStack()

        binding = VoicemailFragmentSettingsBinding.bind(view)

        bindTopBarView()

        // onStart calls fetchSettings when collection begins, so every newly created view triggers
        // a fetch before the first state is handled.
        viewModel.formState
            .onStart { viewModel.fetchSettings() }
            .onEach { bindStateToViews(it) }
            .launchIn(viewLifecycleScope)

        // Collected separately from formState, so a PIN request does not replace the form's fetch
        // or update state.
        viewModel.pinCodeState
            .onEach { bindStateToView(it) }
            .launchIn(viewLifecycleScope)

        // Tracked on each view creation, so returning to a recreated view counts again.
        analytics.trackGeneralVoicemailsettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared after super so the binding is dropped once the view is gone.
        binding = null
    }

    private fun bindStateToViews(state: VoicemailSettingsState) {
        // The first matching branch wins. Modified is checked before the fetch and update states,
        // and any state type not listed falls to else and changes nothing.
        when (state) {
            is VoicemailSettingsState.Modified -> updateModifiedViews(state)
            is VoicemailSettingsState.FetchingSettings -> showFetchLoadingViews()
            is VoicemailSettingsState.FetchFailed -> showFetchErrorViews(state)
            is VoicemailSettingsState.Fetched -> showSettingViews(state)
            is VoicemailSettingsState.UpdatingSettings -> showUpdateLoadingDialog()
            is VoicemailSettingsState.UpdateFailed -> showUpdateErrorAlert(state)
            is VoicemailSettingsState.Updated -> showUpdateSuccessAlert(state)
            else -> Unit
        }
    }

    private fun bindStateToView(state: VoicemailSettingsPINCodeState) {
        // Every outcome except Sent resets the PIN row to its normal state directly. Sent does so
        // inside showSentSuccessAlert.
        when (state) {
            is VoicemailSettingsPINCodeState.Failed -> {
                bindPinCodeRequestView(false)
                showErrorAlert(state.message)
            }
            is VoicemailSettingsPINCodeState.Idle -> bindPinCodeRequestView(false)
            is VoicemailSettingsPINCodeState.RequestInProgress -> bindPinCodeRequestView(true)
            is VoicemailSettingsPINCodeState.Sent -> showSentSuccessAlert(state)
        }
    }

    private fun showUpdateLoadingDialog() {
        // Shown in the child fragment manager. Both update outcomes, failure and success, hide it
        // again through hideLoadingDialog.
        LoadingDialog.show(
            childFragmentManager,
            requireContext().getString(R.string.more_voicemail_settings_update_loading_title),
            requireContext().getString(R.string.more_voicemail_settings_update_loading_body)
        )
    }

    private fun hideLoadingDialog() {
        LoadingDialog.hide(childFragmentManager)
    }

    private fun showFetchLoadingViews() {
        // Hides the error view and the form, which also hides the submit button, then reuses the
        // list view for the skeleton. hideLoadingView hides this same list view.
        hideFetchedFailedErrorView()
        hideSettingsView()

        binding!!.voicemailSettingsListView.apply {
            bind(skeletonListModel)
            isVisible = true
        }
    }

    private fun hideLoadingView() {
        binding!!.voicemailSettingsListView.isVisible = false
    }

    private fun showUpdateErrorAlert(state: VoicemailSettingsState.UpdateFailed) {
        // Records FAILED before closing the dialog. The form is left as the user edited it, so the
        // submit button stays as it was and the user can retry.
        analytics.trackGeneralVoicemailSaveChanges(MyBaseAnalytics.GeneralVoicemailSaveChangesDigitaldataEventEventinfoStatus.FAILED)
        hideLoadingDialog()
        showErrorAlert(state.message)
    }

    private fun showErrorAlert(message: ErrorMessage) {
        showBottomAlert(message.toAlertModel())
    }

    private fun showFetchErrorViews(state: VoicemailSettingsState.FetchFailed) {
        hideLoadingView()
        hideSettingsView()

        binding!!.voicemailSettingsErrorView.apply {
            // The error view's action calls refreshVoicemailSettings, which is expected to emit
            // FetchingSettings again and restart this cycle.
            bind(state.message.toErrorModel({ viewModel.refreshVoicemailSettings() }))
            isVisible = true
        }
    }

    private fun hideFetchedFailedErrorView() {
        binding!!.voicemailSettingsErrorView.isVisible = false
    }

    private fun updateModifiedViews(state: VoicemailSettingsState.Modified) {
        // Each change rebinds only the affected rows plus the submit button, whose visibility
        // follows canSubmit. The rest of the form keeps its current views, so a text change does
        // not rebuild the whole form.
        when (state) {
            is VoicemailSettingsState.LanguageChanged -> {
                bindLanguageViews(state.language)
                bindSubmissionButtonView(state.canSubmit)
            }
            is VoicemailSettingsState.NotificationModeChanged -> {
                bindNotificationModeViews(state.notificationMode)
                bindSubmissionButtonView(state.canSubmit)
            }
            is VoicemailSettingsState.EmailNotificationChanged -> {
                bindNotificationEmailAddressView(state.isEnabled, state.value.email)
                bindSubmissionButtonView(state.canSubmit)
            }
            is VoicemailSettingsState.EmailAddressChanged -> {
                // Visibility follows the email-notification flag carried in the state's value, so
                // the field stays hidden while that switch is off.
                updateNotificationEmailAddressInputView(
                    state.emailAddress,
                    state.value.emailNotification
                )
                bindSubmissionButtonView(state.canSubmit)
            }
        }
    }

    private fun showSentSuccessAlert(state: VoicemailSettingsPINCodeState.Sent) {
        // Resets the row first so the loading indicator stops before the success alert appears.
        bindPinCodeRequestView(false)
        showBottomAlert(
            AlertModel(
                title = Text.fromStringRes(R.string.core_confirmation_generic_title),
                body = Text.fromStringRes(R.string.more_voicemail_settings_pin_updateconfirmation_body),
                type = AlertType.SUCCESS
            )
        )
    }

    private fun showUpdateSuccessAlert(state: VoicemailSettingsState.Updated) {
        analytics.trackGeneralVoicemailSaveChanges(MyBaseAnalytics.GeneralVoicemailSaveChangesDigitaldataEventEventinfoStatus.SUCCESS)
        hideLoadingDialog()

        // Rebinds the whole form from the saved values, which also hides the submit button until
        // the next edit.
        showSettingViews(state)

        showBottomAlert(
            AlertModel(
                title = Text.fromStringRes(R.string.core_confirmation_generic_title),
                body = Text.fromStringRes(R.string.more_voicemail_settings_updateconfirmation_body),
                type = AlertType.SUCCESS
            )
        )
        // Posted only on the success path, after the alert is shown.
        postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.UPDATE_VOICEMAIL_SETTINGS)
    }

    /**
     * Shared by Fetched and Updated. It hides the skeleton and error view and binds every form row
     * from state.value.
     */
    private fun showSettingViews(state: VoicemailSettingsState.Success) {
        hideLoadingView()
        hideFetchedFailedErrorView()

        bindLanguageViews(state.value.language)
        bindHeaderNotificationView()
        bindNotificationModeViews(state.value.notificationMode)
        bindNotificationEmailAddressView(
            state.value.emailNotification,
            state.value.email
        )
        // The button stays hidden until a Modified state reports canSubmit as true.
        bindSubmissionButtonView(false)

        binding!!.voicemailSettingsForm.isVisible = true
    }

    private fun hideSettingsView() {
        binding!!.voicemailSettingsForm.isVisible = false
        // Hiding the form also hides the submit row, since that row is found from the root view
        // rather than inside the form.
        bindSubmissionButtonView(false)
    }

    private fun bindTopBarView() {
        binding!!.topBar.apply {
            bind(
                TopBarModel(
                    title = Text.fromStringRes(R.string.more_voicemail_settings_title),
                    onClick = { findNavController().navigateUp() }
                )
            )
            isVisible = true
        }
    }

    private fun bindLanguageViews(currentLanguage: Language) {
        // Every row is rebound with a fresh model, so only the row whose language equals
        // currentLanguage is checked. Example: currentLanguage FR gives Dutch false, French true,
        // English false.
        languages.forEach { (language, view, titleRes) ->
            val model = RadioButtonListItemModel(
                title = Text.fromStringRes(titleRes),
                radioButton = CompoundButtonModel(
                    isChecked = language == currentLanguage,
                    listener = { _, isChecked ->
                        closeKeyboard()

                        if (isChecked)
                            viewModel.onLanguageChanged(language)
                    }
                )
            )

            // Only a change to checked calls the view model. The row being unchecked when another
            // is picked sends nothing, so one tap yields one onLanguageChanged call.
            view.bind(model)
        }
    }

    private fun bindHeaderNotificationView() {
        binding!!.listItemNotificationsHeader.bind(
            SectionHeaderModel(
                title = Text.fromStringRes(R.string.more_voicemail_settings_notifications_title),
                body = Text.fromStringRes(R.string.more_voicemail_settings_notifications_description)
            )
        )
    }

    private fun bindNotificationModeViews(currentNotificationMode: NotificationMode) {
        notificationModes.forEach { (mode, view, titleRes) ->
            val model = RadioButtonListItemModel(
                title = Text.fromStringRes(titleRes),
                radioButton = CompoundButtonModel(
                    isChecked = mode == currentNotificationMode,
                    listener = { _, isChecked ->
                        closeKeyboard()

                        if (isChecked)
                            viewModel.onNotificationModeChanged(mode)
                    }
                )
            )

            // Works like the language rows: only the newly checked mode reaches
            // onNotificationModeChanged.
            view.bind(model)
        }
    }

    private fun bindNotificationEmailAddressView(isEnabled: Boolean, email: String?) {
        // The input is visible only while email notification is enabled. Binding it here also
        // replaces its text with the given email.
        bindNotificationEmailAddressInputView(email, isEnabled)

        // Toggling the switch calls onEmailNotificationChanged. The resulting
        // EmailNotificationChanged state comes back through this method, which rebinds both this
        // switch and the input.
        binding!!.listItemNotificationsSendToMyEmailAddress.bind(
            SwitchListItemModel(
                title = Text.fromStringRes(R.string.more_voicemail_settings_notifications_email),
                switch = CompoundButtonModel(
                    isChecked = isEnabled,
                    listener = { _, isChecked -> viewModel.onEmailNotificationChanged(isChecked) }
                )
            )
        )
    }

    /**
     * With the default isVisible of false, a call without the flag hides the field.
     */
    private fun bindNotificationEmailAddressInputView(email: String?, isVisible: Boolean = false) {
        binding!!.listItemNotificationsSendToMyEmailTextInput.apply {
            // The listener forwards the text and its validity to the view model; null text is sent
            // as an empty string. Validity comes from the validator set just after this bind.
            bind(
                TextInputListItemModel(
                    label = Text.fromStringRes(R.string.more_voicemail_settings_notifications_email_input_label),
                    hint = Text.fromStringRes(R.string.core_hint_email),
                    text = email?.let { Text.fromString(it) },
                    onTextChanged = { text, isValid ->
                        viewModel.onEmailAddressChanged(
                            text.orEmpty(),
                            isValid
                        )
                    },
                )
            )
            // Set again on every bind, after the model, so each rebind keeps the email check and
            // email keyboard type.
            setInputValidation { text -> EmailAddressValidationUtil.validateEmailAddress(text) }
            setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            this.isVisible = isVisible
        }
    }

    private fun updateNotificationEmailAddressInputView(email: String?, isVisible: Boolean = false) {
        binding!!.listItemNotificationsSendToMyEmailTextInput.also {
            // Only writes when the state holds a non-null address that differs from the field.
            // Example: the user types "a@b", the state echoes "a@b", the values match, and setText
            // is skipped. A null address leaves the typed text untouched.
            if (it.text != email && email != null) {
                it.setText(Text.fromString(email))
            }
            it.isVisible = isVisible
        }
    }

    private fun bindPinCodeRequestView(isLoading: Boolean) {
        // While isLoading is true the row is bound in the LOADING state. Each rebind also installs
        // a fresh click handler that hides the keyboard and then calls requestPINCode.
        binding!!.listItemPinCode.apply {
            bind(
                ListItemModel(
                    title = Text.fromStringRes(R.string.more_voicemail_settings_pin_item),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                    onClick = {
                        closeKeyboard()
                        viewModel.requestPINCode()
                    },
                    state = if (isLoading) IComponentModel.State.LOADING else IComponentModel.State.ENABLED,
                )
            )
        }
    }

    private fun bindSubmissionButtonView(isVisible: Boolean) {
        // The submit row's views are looked up from the fragment's root view on each call. The
        // button model and insetter are bound again every time, even when only visibility changes.
        ComponentBottomsubmissionrowBinding.bind(binding!!.root).apply {
            bottomSubmissionRowButton.apply {
                bind(
                    PrimaryButtonModel(
                        label = Text.fromStringRes(R.string.core_button_savechanges),
                        onClick = {
                            closeKeyboard()
                            viewModel.onSubmit()
                        }
                    )
                )
                applyInsetter {
                    // The bottom margin follows the keyboard, navigation bar and status bar
                    // insets, so the button sits above the keyboard while the email field has
                    // focus.
                    type(ime = true, navigationBars = true, statusBars = true) {
                        margin(bottom = true)
                    }
                    // Leaves the insets unconsumed, so other views in the hierarchy still receive
                    // them.
                    consume(false)
                }
            }
            // Only this group's visibility depends on the argument; the button inside is always
            // bound.
            bottomSubmissionRowBtnGroup.isVisible = isVisible
        }
    }

    private fun closeKeyboard() {
        // Only the email input can raise the keyboard on this screen, so clearing its focus before
        // hiding the keyboard covers every row action that calls this.
        binding!!.listItemNotificationsSendToMyEmailTextInput.apply {
            clearFocus()
            KeyboardUtils.hideKeyboard(this)
        }
    }
}
