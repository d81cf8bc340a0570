/*
 * Serializable pair of a required setting id and an optional group id.
 */
package co.selrania.base.mybase.budgetalert

import kotlinx.serialization.Serializable

@Serializable
internal data class UsageAlertItemIds(val settingId: String, val groupId: String?)
