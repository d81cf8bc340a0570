/*
 * Closed hierarchy of voicemail settings states, grouped so that callers can match a whole family
 * at once. Success states carry the settings, Loading states carry nothing, and Error states carry
 * a message. Modified states are Success subclasses, so they also expose the settings value, and
 * they add the edited field and a submit flag.
 */
package co.selrania.base.more.voicemail.settings

import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.voicemail.VoicemailSettings

sealed class VoicemailSettingsState {

    sealed class Success(val value: VoicemailSettings) : VoicemailSettingsState()
    class Fetched(value: VoicemailSettings) : Success(value)
    class Updated(value: VoicemailSettings) : Success(value)

    sealed class Loading : VoicemailSettingsState()
    object FetchingSettings : Loading()
    object UpdatingSettings : Loading()

    sealed class Error(val message: ErrorMessage) : VoicemailSettingsState()
    class FetchFailed(message: ErrorMessage): Error(message)
    class UpdateFailed(message: ErrorMessage): Error(message)

    /**
     * canSubmit defaults to false, but every subclass listed below passes its own value
     * explicitly.
     */
    sealed class Modified(value: VoicemailSettings, val canSubmit: Boolean = false) : Success(value)
    class EmailNotificationChanged(value: VoicemailSettings, canSubmit: Boolean, val isEnabled: Boolean) : Modified(value, canSubmit)
    class NotificationModeChanged(value: VoicemailSettings, canSubmit: Boolean, val notificationMode: VoicemailSettings.NotificationMode) : Modified(value, canSubmit)
    /**
     * The address may be null, and isValid is a separate field carried next to it.
     */
    class EmailAddressChanged(value: VoicemailSettings, canSubmit: Boolean, val emailAddress: String?, val isValid: Boolean) : Modified(value, canSubmit)
    class LanguageChanged(value: VoicemailSettings, canSubmit: Boolean, val language: VoicemailSettings.Language) : Modified(value, canSubmit)

}
