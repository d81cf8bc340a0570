/*
 * Serializable usage record whose four fields are all nullable and default to null, so serialized
 * input lacking any of these keys still decodes.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class DtvUsageVo(
    val dailyPasses: List<DailyPassVo>? = null,
    val lineType: String? = null,
    val totalUsage: TotalUsageVo? = null,
    val videosOnDemand: List<VideosOnDemandVo>? = null
)
