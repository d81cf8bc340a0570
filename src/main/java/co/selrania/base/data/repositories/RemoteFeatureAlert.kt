/*
 * Maps remote feature-alert strings to enum cases and falls back to None when a string is not
 * recognised.
 */
package co.selrania.base.data.repositories

import kotlinx.serialization.Serializable

@Serializable
enum class RemoteFeatureAlert(val value: String) {
    FirstTopupPromo("first-top-up-promo-announcement"),
    BudgetCapping("budget-capping-announcement"),
    VoicemailSettings("voicemail-settings-announcement"),
    DarkTheme("dark-theme"),
    None("none");

    companion object {
        /**
         * Matches the value string, not the constant name, and ignores case; for example
         * "Dark-Theme" gives DarkTheme and "unknown-alert" gives None.
         */
        fun from(value: String): RemoteFeatureAlert {
            return values().firstOrNull { value.equals(it.value, ignoreCase = true) }
                ?: None
        }
    }
}
