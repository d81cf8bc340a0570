/*
 * Serializable billing account record; every field defaults to null when missing from input.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class BillingAccountVo(
    val address: CustomerAddressVo? = null,
    val addressid: String? = null,
    val billDeliveryMethod: String? = null,
)
