/*
 * A serializable record of one delivery, where every field is nullable and defaults to null, so
 * missing keys decode without error.
 */
package co.selrania.base.data.models.sales

import kotlinx.serialization.Serializable

@Serializable
data class DeliveryVo(
    val address: DeliveryAddressVo? = null,
    val chars: CharecteristicsVo? = null,
    val companyName: String? = null,
    val contact: ContactVo? = null,
    val id: String? = null,
    val manualAddress: AddressVo? = null,
    val name: String? = null,
    val parentId: String? = null,
    val prices: PriceVo? = null,
    val specurl: String? = null
)
