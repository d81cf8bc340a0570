/*
 * Bundles three lists of usage alert groups (included, options, out of bundle) with a single
 * non-null recipient, serializable through kotlinx.serialization.
 */
package co.selrania.base.data.models.usagealert

import kotlinx.serialization.Serializable

@Serializable
data class NotificationSettings(
    val included: List<UsageAlertGroup>,

    val options: List<UsageAlertGroup>,

    val outOfBundle: List<UsageAlertGroup>,

    val recipient: NotificationRecipient
)
