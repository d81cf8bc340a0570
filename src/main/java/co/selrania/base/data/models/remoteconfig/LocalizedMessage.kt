/*
 * Serializable record of one text per language, plus a lookup that returns the text for a given
 * Language.
 */
package co.selrania.base.data.models.remoteconfig

import co.selrania.base.data.models.customer.Language
import kotlinx.serialization.Serializable

@Serializable
data class LocalizedMessage(
    val en: String,
    val fr: String,
    val nl: String,
) {
    fun getMessage(language: Language): String {
        // With no else branch, this compiles only while these three cases cover every Language
        // value.
        return when (language) {
            Language.EN -> en
            Language.NL -> nl
            Language.FR -> fr
        }
    }
}
