/*
 * Holds a user's voicemail settings and builds them from a SettingsVoRes response. Null booleans
 * in the response become false, and null or unknown enum strings fall back to a default, so
 * building the settings never fails when a field is missing.
 */
package co.selrania.base.data.models.voicemail

import co.selrania.base.data.models.mobile.SettingsVoRes
import kotlinx.serialization.Serializable

@Serializable
data class VoicemailSettings(
    val language: Language,
    val notificationMode: NotificationMode,
    val emailNotification: Boolean,
    internal val missedCallNotification: Boolean,
    val email: String?,
) {
    enum class Language(val value: String) {
        NL("DUTCH"),
        EN("ENGLISH"),
        FR("FRENCH");

        companion object {
            /**
             * Matching ignores case, so "english" or "English" gives EN; null or unmatched text
             * also gives EN.
             */
            fun from(value: String?) = values().firstOrNull { it.value.equals(value, true) } ?: EN
        }
    }

    enum class NotificationMode(val value: String) {
        App("APP"),
        Call("CALL"),
        Sms("SMS"),
        None("NONE");

        companion object {
            /**
             * Null or unknown text, such as "PUSH", falls back to None instead of throwing.
             */
            fun from(value: String?) = values().firstOrNull { it.value.equals(value, true) } ?: None
        }
    }

    companion object {
        fun from(settings: SettingsVoRes) = VoicemailSettings(
            language = Language.from(settings.language),
            notificationMode = NotificationMode.from(settings.notificationMode),
            emailNotification = settings.emailNotification ?: false,
            missedCallNotification = settings.missedCallNotification ?: false,
            email = settings.email,
        )
    }
}
