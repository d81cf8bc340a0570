/*
 * Serializable pairing of an options list and product identifier, both null when missing from
 * decoded input.
 */
package co.selrania.base.ocapi.sales.model


import co.selrania.base.data.models.sales.OptionVo
import kotlinx.serialization.Serializable

@Serializable
data class SimSwapOptionVo
constructor(
    val options: List<OptionVo>? = null,
    val productIdentifier: String? = null
)
