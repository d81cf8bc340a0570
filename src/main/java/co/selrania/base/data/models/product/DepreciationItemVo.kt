/*
 * Serializable depreciation entry; both fields are required non-null strings.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class DepreciationItemVo(
    val amountLeft: String,
    val endDateOfMonth: String
)
