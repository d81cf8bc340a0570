/*
 * Looks up the display name of a usage item in a product by matching the item id to label keys,
 * ignoring case.
 */
package co.selrania.base.mybase.consult.model.converters


import co.selrania.base.data.models.product.omapi.specifications
import co.selrania.base.data.models.usage.UsageItem
import co.selrania.base.data.models.product.omapi.forLanguage
import co.selrania.base.omapi.model.Product
import co.selrania.base.data.models.product.omapi.isOption

fun Product?.getIncludedNameForConsultItem(
    item: UsageItem,
    language: String
): String? {
    // Order: the first service with a matching specification, then languageSpecifications, then
    // the product's own name if it is an option. A missing name in the language falls through to
    // the next source, ending in an empty string.
    return this?.services
        ?.mapNotNull { it.specifications?.firstOrNull { it.labelkey.equals(item.id, true) }?.localizedcontent }
        ?.firstOrNull()
        ?.forLanguage(language)
            ?.name
        ?: this?.languageSpecifications
            ?.firstOrNull { it.labelkey.equals(item.id, true) }?.localizedcontent?.forLanguage(language)
            ?.name
        ?: (if (this != null && this.isOption())
            localizedcontent.forLanguage(language)?.name else null)
        ?: ""
}
