/*
 * Serializable pair of required strings; decoding fails if either key is missing.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
public data class DepreciationItemVo(
    val amountLeft: String,
    val endDateOfMonth: String,
)
