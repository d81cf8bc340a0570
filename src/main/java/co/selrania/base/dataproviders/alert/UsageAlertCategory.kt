/*
 * Serializable pairing of one alert category type with its list of usage alert groups.
 */
package co.selrania.base.dataproviders.alert

import co.selrania.base.mybase.budgetalert.UsageAlertGroup
import kotlinx.serialization.Serializable

@Serializable
data class UsageAlertCategory(val type: UsageAlertCategoryType, val groups: List<UsageAlertGroup>)
