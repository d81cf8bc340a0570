/*
 * Serializable key with an optional rank; missing fields decode to their null defaults.
 */
package co.selrania.base.data.models.nextbestactions

import kotlinx.serialization.Serializable

@Serializable
data class SellingArgument(
    val key: String? = null,
    val rank: Int? = null,
)
