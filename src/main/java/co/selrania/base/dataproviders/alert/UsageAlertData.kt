/*
 * Serializable bundle of alert categories and channels, plus two flags for whether SMS or email
 * channels can be added.
 */
package co.selrania.base.dataproviders.alert

import kotlinx.serialization.Serializable

@Serializable
data class UsageAlertData(
    val categories: List<UsageAlertCategory>,
    val channels: List<UsageAlertChannel>,
    val canAddSms: Boolean,
    val canAddEmail: Boolean
)
