/*
 * Serializable usage record for one product, with separate data, monetary, text and voice usage
 * lists; every field defaults to null when absent.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class OptionUsageVo(
    val data: List<UsageVo>? = null,
    val label: String? = null,
    val monetary: List<UsageVo>? = null,
    val productCode: String? = null,
    val specurl: String? = null,
    val text: List<UsageVo>? = null,
    val voice: List<UsageVo>? = null,
)
