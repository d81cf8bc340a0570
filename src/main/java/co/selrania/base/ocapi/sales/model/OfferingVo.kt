/*
 * Serializable holder for an optional external product code, which defaults to null.
 */
package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

@Serializable
data class OfferingVo (
    val externalProductCode: String? = null
)
