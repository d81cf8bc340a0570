/*
 * Holds a user's voicemail settings and builds them from a SettingsVoRes response. Nullable wire
 * strings become enums with fixed fallbacks, and missing flags become false.
 */
package co.selrania.base.mybase.voicemail.model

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

    /**
     * Each constant carries its wire string. from matches it case-insensitively and returns EN for
     * null or unknown input, so "dutch" gives NL and "german" gives EN.
     */
    enum class Language(val value: String) {
        NL("DUTCH"),
        EN("ENGLISH"),
        FR("FRENCH");

        companion object {
            fun from(value: String?): Language {
                values().forEach {
                    if (it.value.equals(value, ignoreCase = true)) {
                        return it
                    }
                }
                return EN
            }
        }
    }

    /**
     * from works like Language.from but falls back to None, so "sms" gives Sms and null gives
     * None.
     */
    enum class NotificationMode(val value: String) {
        App("APP"),
        Call("CALL"),
        Sms("SMS"),
        None("NONE");

        companion object {
            fun from(value: String?): NotificationMode {
                values().forEach {
                    if (it.value.equals(value, ignoreCase = true)) {
                        return it
                    }
                }
                return None
            }
        }
    }


    companion object {
        /**
         * A null emailNotification or missedCallNotification becomes false, while email stays
         * nullable and passes through unchanged.
         */
        fun from(settings: SettingsVoRes): VoicemailSettings {
            return VoicemailSettings(
                language = Language.from(settings.language),
                notificationMode = NotificationMode.from(settings.notificationMode),
                emailNotification = settings.emailNotification ?: false,
                missedCallNotification = settings.missedCallNotification ?: false,
                email = settings.email
            )
        }
    }
}
