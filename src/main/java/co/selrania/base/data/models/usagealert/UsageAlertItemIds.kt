/*
 * Serializable identifier pair for a usage alert: a setting id plus an optional group id.
 */
package co.selrania.base.data.models.usagealert

import kotlinx.serialization.Serializable

@Serializable
data class UsageAlertItemIds(
    val settingId: String,
    val groupId: String?
)
