/*
 * Serializable wrapper whose list of per-mobile usage histories decodes to null when absent.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class MobileUsageHistoriesVo(val mobileusagehistories: List<MobileUsageHistoryVo>? = null)
