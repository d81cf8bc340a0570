/*
 * Serializable nested offer tree like Offer, adding orderItemId; missing fields decode as null.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class OffersVo(
    val action: String? = null,
    val id: String? = null,
    val offers: List<OffersVo>? = null,
    val orderItemId: String? = null,
    val type: String? = null,
)
