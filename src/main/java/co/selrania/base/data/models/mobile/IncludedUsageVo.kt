/*
 * Groups included usage lists by category; each defaults to null when absent from serialized
 * input.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class IncludedUsageVo(
    val data: List<UsageVo>? = null,
    val monetary: List<UsageVo>? = null,
    val text: List<UsageVo>? = null,
    val voice: List<UsageVo>? = null
)
