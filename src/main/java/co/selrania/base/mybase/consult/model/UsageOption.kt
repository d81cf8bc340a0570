/*
 * Pairs a Product option with nullable UsageItems in one kotlinx-serializable value, so usage may
 * be absent.
 */
package co.selrania.base.mybase.consult.model


import co.selrania.base.data.models.usage.UsageItems
import co.selrania.base.omapi.model.Product
import kotlinx.serialization.Serializable

@Serializable
data class UsageOption(
    val option: Product,
    val usage: UsageItems?,
)
