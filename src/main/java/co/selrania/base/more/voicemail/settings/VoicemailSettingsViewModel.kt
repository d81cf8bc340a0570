/*
 * Drives a voicemail settings form: it loads settings from the data provider, tracks local edits
 * against the last server copy, submits them, and separately requests a PIN code. Every form
 * change is written to _formState, and the public formState flow records the server and working
 * copies as each state passes through it. Those side effects run only while something collects
 * formState, so the edit handlers see nothing to edit until a collected state has cached a value.
 * PIN requests use their own state flow and never touch the form state.
 */
package co.selrania.base.more.voicemail.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.voicemail.VoicemailSettings
import co.selrania.base.domain.dataproviders.VoicemailDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class VoicemailSettingsViewModel(
    private val voicemailDP: VoicemailDataProvider
) : ViewModel() {

    /**
     * Last settings the server returned, set from Fetched or Updated states; each canSubmit
     * compares the edited copy against it.
     */
    private var remoteVoicemailSettings: VoicemailSettings? = null
    /**
     * Working copy that each edit handler copies from and onSubmit sends; while null, those
     * methods do nothing.
     */
    private var lastVoicemailSettings: VoicemailSettings? = null
    /**
     * Reset to true whenever fresh server settings arrive; only onEmailAddressChanged sets it, and
     * the other handlers fold it into canSubmit so an invalid email keeps blocking submit after
     * later edits.
     */
    private var isEmailValid = true

    private val _formState: MutableStateFlow<VoicemailSettingsState> by lazy {
        MutableStateFlow(VoicemailSettingsState.FetchingSettings)
    }
    val formState: Flow<VoicemailSettingsState> = _formState
        .onEach { state ->
            when (state) {
                is VoicemailSettingsState.Fetched -> remoteVoicemailSettings = state.value
                is VoicemailSettingsState.Updated -> remoteVoicemailSettings = state.value
                else -> Unit
            }
            if (state is VoicemailSettingsState.Fetched || state is VoicemailSettingsState.Updated) {
                isEmailValid = true
            }
            if (state is VoicemailSettingsState.Success) {
                // Cache the last voicemail settings (whether if it's locally changed or remote)
                lastVoicemailSettings = state.value
            }
        }

    private val _pinCodeState: MutableStateFlow<VoicemailSettingsPINCodeState> by lazy {
        MutableStateFlow(VoicemailSettingsPINCodeState.Idle)
    }
    val pinCodeState: Flow<VoicemailSettingsPINCodeState> = _pinCodeState

    /**
     * Each call starts a new collection in viewModelScope: onStart shows FetchingSettings, each
     * emitted value becomes Fetched, and any error is logged and turned into FetchFailed with the
     * generic message.
     */
    fun fetchSettings() {
        voicemailDP.getSettings()
            .unwrap()
            .onStart { _formState.value = VoicemailSettingsState.FetchingSettings }
            .onEach { _formState.value = VoicemailSettingsState.Fetched(it) }
            .catch {
                ExceptionLogger.logException(it)
                _formState.value =
                    VoicemailSettingsState.FetchFailed(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)
    }

    fun refreshVoicemailSettings() {
        // Sets the loading state at once, before the new collection begins.
        _formState.value = VoicemailSettingsState.FetchingSettings
        fetchSettings()
    }

    fun onLanguageChanged(language: VoicemailSettings.Language) {
        lastVoicemailSettings
            ?.let { old ->
                if (old.language == language) {
                    // Non-local return from the whole method, so picking the language already set
                    // emits no state.
                    return
                }

                old.copy(language = language)
            }
            ?.let {
                // canSubmit is false when the edit brings the form back to the server copy; for
                // example, switching from the server's language to another and back yields a value
                // equal to remoteVoicemailSettings.
                _formState.value = VoicemailSettingsState.LanguageChanged(
                    value = it,
                    canSubmit = it != remoteVoicemailSettings && isEmailValid,
                    language = it.language
                )
            }
    }

    fun onNotificationModeChanged(notificationMode: VoicemailSettings.NotificationMode) {
        lastVoicemailSettings
            ?.let { old ->
                if (old.notificationMode == notificationMode) {
                    return
                }

                old.copy(notificationMode = notificationMode)
            }
            ?.let {
                _formState.value = VoicemailSettingsState.NotificationModeChanged(
                    value = it,
                    canSubmit = it != remoteVoicemailSettings && isEmailValid,
                    notificationMode = it.notificationMode
                )
            }
    }

    fun onEmailNotificationChanged(isEnabled: Boolean) {
        lastVoicemailSettings
            ?.let { old ->
                if (old.emailNotification == isEnabled) {
                    return
                }

                old.copy(emailNotification = isEnabled)
            }
            ?.let {
                _formState.value = VoicemailSettingsState.EmailNotificationChanged(
                    value = it,
                    canSubmit = it != remoteVoicemailSettings && isEmailValid,
                    isEnabled = isEnabled
                )
            }
    }

    fun onEmailAddressChanged(emailAddress: String, isValid: Boolean) {
        lastVoicemailSettings
            ?.let { old ->
                if (old.email == emailAddress) {
                    return
                }

                old.copy(email = emailAddress)
            }
            ?.let {
                // Stored before emitting so later edits to other fields carry this validity into
                // their canSubmit.
                isEmailValid = isValid
                _formState.value = VoicemailSettingsState.EmailAddressChanged(
                    value = it,
                    canSubmit = it != remoteVoicemailSettings && isValid,
                    emailAddress = emailAddress,
                    isValid = isValid
                )
            }
    }

    /**
     * Sends the working copy only if one is cached; a successful result becomes Updated, which the
     * formState collector records as the new server copy.
     */
    fun onSubmit() {
        lastVoicemailSettings
            ?.let {
                voicemailDP.updateSettings(it)
            }
            ?.unwrap()
            ?.onStart { _formState.value = VoicemailSettingsState.UpdatingSettings }
            ?.onEach { _formState.value = VoicemailSettingsState.Updated(it) }
            ?.catch {
                ExceptionLogger.logException(it)
                _formState.value = VoicemailSettingsState.UpdateFailed(ErrorMessage.generic)
            }
            ?.launchIn(viewModelScope)
    }

    /**
     * Independent of the form: RequestInProgress while running, Sent for each emission, Failed
     * after logging any error.
     */
    fun requestPINCode() {
        voicemailDP.sendPinCode()
            .unwrap()
            .onStart { _pinCodeState.value = VoicemailSettingsPINCodeState.RequestInProgress }
            .onEach { _pinCodeState.value = VoicemailSettingsPINCodeState.Sent }
            .catch {
                ExceptionLogger.logException(it)
                _pinCodeState.value = VoicemailSettingsPINCodeState.Failed(ErrorMessage.generic)
            }
            .launchIn(viewModelScope)
    }
}
