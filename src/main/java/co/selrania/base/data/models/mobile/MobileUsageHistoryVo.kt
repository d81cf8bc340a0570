/*
 * Serializable record pairing an optional mobile string with its optional list of HistoryVo
 * entries.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class MobileUsageHistoryVo(
    val histories: List<HistoryVo>? = null,
    val mobile: String? = null,
)
