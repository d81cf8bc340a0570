/*
 * Serializable wrapper for a nullable depreciation list; a missing key decodes to null.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class DepreciationTableVo(
    val depreciations: List<DepreciationItemVo>? = null,
)
