/*
 * Wraps a list of mobile usage history entries for kotlinx serialization; the list stays null when
 * the input omits its key.
 */
package co.selrania.base.ocapi.mobile.model


import co.selrania.base.data.models.mobile.MobileUsageHistoryVo
import kotlinx.serialization.Serializable

@Serializable
data class MobileUsageHistoriesVo(
    val mobileusagehistories: List<MobileUsageHistoryVo>? = null
)
