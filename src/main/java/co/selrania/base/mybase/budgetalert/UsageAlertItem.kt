/*
 * Serializable record for one alert setting, holding a numeric value, its type, an optional unit
 * and group id, and an enabled flag.
 */
package co.selrania.base.mybase.budgetalert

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
