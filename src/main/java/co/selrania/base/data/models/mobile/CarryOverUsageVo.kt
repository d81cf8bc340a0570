/*
 * Serializable grouping of UsageVo lists under data, monetary, text and voice, where each list
 * defaults to null.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class CarryOverUsageVo(
    val data: List<UsageVo>? = null,
    val monetary: List<UsageVo>? = null,
    val text: List<UsageVo>? = null,
    val voice: List<UsageVo>? = null
)
