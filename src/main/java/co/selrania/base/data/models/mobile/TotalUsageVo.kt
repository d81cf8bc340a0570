/*
 * Groups four optional usage figures (data, monetary, text, voice); any field missing when decoded
 * becomes null.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class TotalUsageVo(
    val data: UsagePercentageVo? = null,
    val monetary: UsagePercentageVo? = null,
    val text: UsagePercentageVo? = null,
    val voice: UsagePercentageVo? = null
)
