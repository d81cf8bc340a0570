/*
 * Serializable usage-limit record; every field defaults to null, so keys missing from the input
 * decode as null.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class DtvUsageLimitVo(
    val collectionsInfo: CollectionsInfoVo? = null,
    val limits: List<LimitsVo>? = null,
    val lineType: String? = null
)
