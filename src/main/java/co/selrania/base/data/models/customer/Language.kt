/*
 * Serializable enum of language codes, parsed case-insensitively against each value, with EN as
 * fallback.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
enum class Language(val value: String) {
    EN("en"), NL("nl"), FR("fr");

    companion object {
        fun from(language: String): Language {
            // Unknown input such as "de" falls back to EN, so this never returns null.
            return values().find { language.equals(it.value, true) } ?: getDefault()
        }

        fun getDefault() = EN
    }
}
