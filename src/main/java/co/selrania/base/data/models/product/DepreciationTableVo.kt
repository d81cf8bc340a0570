/*
 * Serializable wrapper for an optional depreciation list; a missing field decodes as null.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class DepreciationTableVo(
    val depreciations: List<DepreciationItemVo>? = null
)
