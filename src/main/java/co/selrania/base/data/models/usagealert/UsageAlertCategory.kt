/*
 * Serializable model pairing one alert category type with the usage alert groups it holds.
 */
package co.selrania.base.data.models.usagealert

import kotlinx.serialization.Serializable

@Serializable
data class UsageAlertCategory(
    val type: UsageAlertCategoryType,
    val groups: List<UsageAlertGroup>
)
