/*
 * Serializable billing address carrying only an optional id, which is null when absent.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class BillingAddressVo(
    val id: String? = null
)
