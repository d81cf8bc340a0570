/*
 * Serializable product option with an optional price and a type; its contract is visible only
 * inside the module.
 */
package co.selrania.base.dataproviders.plan

import co.selrania.base.data.models.migration.Contract
import kotlinx.serialization.Serializable

@Serializable
data class ProductOption(
    val id: String,
    val name: String,
    val price: Price?,
    val isIncluded: Boolean,
    val optionType: ProductOptionType,
    internal val contract: Contract? = null
)
