/*
 * Picks a localized display name for a usage item from a nullable product, trying several label
 * sources in order.
 */
package co.selrania.base.data.models.usage.converters

import co.selrania.base.data.models.product.omapi.Product
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.data.models.product.omapi.isOption
import co.selrania.base.data.models.usage.UsageItem

fun Product?.getIncludedNameForConsultItem(item: UsageItem, language: String): String? {
    // Takes the first service whose specifications match the item id ignoring case; if that one
    // lacks the language, later services are not tried.
    val includedName = this?.services
        ?.mapNotNull { service ->
            service.specifications.orEmpty()
                .firstOrNull {
                    it.labelkey.equals(item.id, true)
                }
                ?.localizedcontent
        }
        ?.firstOrNull()
        ?.forLanguage(language)
        ?.name

    val includedName2 = this?.languageSpecifications
        ?.firstOrNull { it.labelkey.equals(item.id, true) }
        ?.localizedcontent
        ?.forLanguage(language)
        ?.name

    val productName = if (this?.isOption() == true) this.localizedcontent.forLanguage(language)?.name else null

    // Falls back to an empty string, so a null product yields a non-null result despite the
    // nullable return type.
    return includedName ?: includedName2 ?: productName ?: ""
}
