/*
 * Checks whether an option id is enabled for one product; on first call it resolves each enabled
 * option through getSpec to its productid and keeps the list in the shared Ref.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.models.product.omapi.Product
import kotlin.jvm.internal.Ref

internal class OptionSelectionChecker(
    private val selectedOptions: Ref.ObjectRef<List<String>?>,
    private val repository: MigrationsRepository,
    private val productIdentifier: String,
    private val getSpec: suspend (String) -> Product?
) : suspend (String) -> Boolean {
    // Loads the enabled option ids once and caches them in selectedOptions
    override suspend fun invoke(id: String): Boolean {
        // Only a null element triggers loading; an empty cached list counts as loaded.
        return selectedOptions.element?.contains(id) ?: run {
            val selectedOpts: List<String> =
                repository.getEnabledOptions(productIdentifier).map {
                    getSpec(it)
                }.map {
                    // A null spec from getSpec throws here and fails the whole lookup.
                    it!!.productid
                }
            selectedOptions.element = selectedOpts
            selectedOpts.contains(id)
        }
    }
}
