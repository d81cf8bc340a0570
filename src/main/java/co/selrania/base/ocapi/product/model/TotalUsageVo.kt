/*
 * Holds three usage totals as nullable strings; each stays null when the serialized input omits
 * it.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class TotalUsageVo(
    val currentUsage: String? = null,
    val dailyPasses: String? = null,
    val videosOnDemand: String? = null
)
