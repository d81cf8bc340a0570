/*
 * Serializable holder for alert categories, channels, and two flags for whether SMS or email
 * entries can be added.
 */
package co.selrania.base.data.models.usagealert

import kotlinx.serialization.Serializable

@Serializable
data class UsageAlertData(
    val categories: List<UsageAlertCategory>,
    val channels: List<UsageAlertChannel>,
    val canAddSms: Boolean,
    val canAddEmail: Boolean
)
