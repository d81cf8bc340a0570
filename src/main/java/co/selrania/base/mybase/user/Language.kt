/*
 * Supported languages keyed by lowercase codes; from matches a code ignoring case.
 */
package co.selrania.base.mybase.user

import kotlinx.serialization.Serializable

@Serializable
enum class Language(val value: String) {
    EN("en"),
    NL("nl"),
    FR("fr");

    companion object {
        fun from(language: String): Language {
            for (lang in values()) {
                if (language.equals(lang.value, true)) {
                    return lang
                }
            }

            // Unmatched input, including an empty string, falls back to EN.
            return default
        }

        val default
            get() = EN
    }
}
