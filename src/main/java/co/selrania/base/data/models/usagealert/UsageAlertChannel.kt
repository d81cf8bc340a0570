/*
 * Serializable alert destination made of a channel type and its value, with removal allowed unless
 * decoded otherwise.
 */
package co.selrania.base.data.models.usagealert

import kotlinx.serialization.Serializable

@Serializable
data class UsageAlertChannel(
    val type: UsageAlertChannelType,
    val value: String,
    val canBeRemoved: Boolean = true
) {
    /**
     * These getters have no backing field, so serialization never writes them.
     */
    val isEmail: Boolean get() = type == UsageAlertChannelType.Email
    val isSms: Boolean get() = type == UsageAlertChannelType.SMS
}
