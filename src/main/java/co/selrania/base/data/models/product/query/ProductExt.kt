/*
 * Builds a label for one product variant from the localized brand and the variant's short
 * description, picking content through a language lookup with English and first-entry fallbacks.
 */
package co.selrania.base.data.models.product.query

import co.selrania.base.data.models.customer.Language

fun ProductVo.getLabel(id: String, language: Language): String? {
    val brandLzV2: String? = this.manBrand?.localizedContent?.forLanguage(language)?.value?.firstOrNull()
    // An unknown variant id gives null even when a brand exists.
    val variant = this.variants?.find { it.productId == id } ?: return null
    val variantDescription: String? = variant.shortDescription?.localizedContent?.forLanguage(language)?.data
    val concatenatedString = buildString {
        if (!brandLzV2.isNullOrBlank()) {
            append(brandLzV2)
            append(" ")
        }
        if (!variantDescription.isNullOrBlank()) {
            append(variantDescription)
        }
    }
    // When both parts are blank the result is null rather than an empty string; a brand alone
    // keeps its trailing space.
    return concatenatedString.takeIf { it.isNotBlank() }
}

// Falls back to English, then to the first entry, when the requested language is missing.
fun List<LocalizedContentVo>.forLanguage(language: Language): LocalizedContentVo? {
    return find { it.locale.equals(language.value, ignoreCase = true) }
        ?: find { it.locale.equals(Language.EN.value, ignoreCase = true) }
        ?: firstOrNull()
}
