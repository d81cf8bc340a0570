/*
 * Serializable product option with a nullable price, an included flag, its type, and an internal
 * contract that defaults to null.
 */
package co.selrania.base.data.models.product

import co.selrania.base.data.models.migration.Contract
import kotlinx.serialization.Serializable

@Serializable
data class ProductOption(
    val id: String,
    val name: String,
    val price: Price?,
    val isIncluded: Boolean,
    val optionType: ProductOptionType,
    internal val contract: Contract? = null,
)
