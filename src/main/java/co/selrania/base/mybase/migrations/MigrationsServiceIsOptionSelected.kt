/*
 * Checks an option against a product's enabled options, resolving each through getSpec and keeping
 * the resulting ids in the caller's shared reference for later calls.
 */
package co.selrania.base.mybase.migrations

import co.selrania.base.omapi.model.Product
import kotlin.jvm.internal.Ref

// Loads the enabled option ids once and caches them in selectedOptions.
private suspend fun MigrationsService.isOptionSelected(
    selectedOptions: Ref.ObjectRef<List<String>?>,
    productIdentifier: String,
    getSpec: suspend (identifier: String) -> Product,
    optionIdentifier: String
): Boolean {
    // An empty cached list still counts as loaded, so no refetch happens.
    if (selectedOptions.element != null)
        return selectedOptions.element?.contains(optionIdentifier) == true

    val options = this.getEnabledOptions(productIdentifier)
    val specsToSave = options.map { getSpec(it) }

    // Membership is tested against each spec's productid, not the raw option entries.
    selectedOptions.element = specsToSave.map { product -> product.productid }
    return selectedOptions.element?.contains(optionIdentifier) == true
}
