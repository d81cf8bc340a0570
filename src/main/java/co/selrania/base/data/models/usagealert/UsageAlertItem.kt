/*
 * Serializable usage alert entry: setting id, optional group id, a numeric value with its kind and
 * optional unit, and an enabled flag.
 */
package co.selrania.base.data.models.usagealert

import kotlinx.serialization.Serializable

@Serializable
data class UsageAlertItem(
    val settingId: String,
    val groupId: String?,
    val value: Double,
    val type: UsageAlertItemType,
    val unit: String?,
    val isEnabled: Boolean
)
