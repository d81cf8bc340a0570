package co.selrania.base.data.models.product.omapi

import co.selrania.base.data.models.customer.Language
import kotlinx.serialization.Serializable

/**
 * Only logo may be omitted when decoding.
 */
@Serializable
data class LocalizedContent(
    val locale: String,
    val logo: String? = null,
    val name: String,
)

// Falls back to English, then to the first entry, when no content matches the requested language.
fun List<LocalizedContent>.forLanguage(language: String): LocalizedContent? {
    /**
     * Locale comparison ignores case, so "en" matches "EN". An empty list yields null.
     */
    return find { it.locale.equals(language, ignoreCase = true) }
        ?: find { it.locale.equals(Language.EN.value, ignoreCase = true) }
        ?: firstOrNull()
}

fun List<LocalizedContent>.forLanguage(language: Language): LocalizedContent? {
    return forLanguage(language.value)
}
