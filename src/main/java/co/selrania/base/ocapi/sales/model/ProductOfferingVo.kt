/*
 * Serializable pairing of a billing account number with offerings; both fields default to null
 * when absent.
 */
package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductOfferingVo(
    val billingAccountNumber: String? = null,
    val offering: List<OfferingVo>? = null
)
