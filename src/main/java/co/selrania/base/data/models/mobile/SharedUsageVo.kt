/*
 * Serializable shared-usage holder: optional data, text and voice usage lists and an option, all
 * defaulting to null.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class SharedUsageVo(
    val data: List<UsageVo>? = null,
    val option: OptionUsageVo? = null,
    val text: List<UsageVo>? = null,
    val voice: List<UsageVo>? = null
)
