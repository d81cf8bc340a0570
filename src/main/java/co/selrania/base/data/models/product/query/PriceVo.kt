/*
 * Serializable price record of optional price variants plus a type string; omitted fields decode
 * to null.
 */
package co.selrania.base.data.models.product.query

import kotlinx.serialization.Serializable

@Serializable
data class PriceVo(
    val base: BaseVo? = null,
    val baseSoho: BaseSohoVo? = null,
    val priceType: String? = null,
    val telenet: TelenetVo? = null,
    val telenetFleet: TelenetFleetVo? = null
)
