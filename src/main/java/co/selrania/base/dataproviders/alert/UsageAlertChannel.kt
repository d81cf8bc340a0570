/*
 * Serializable alert delivery target: a channel type paired with its value string.
 */
package co.selrania.base.dataproviders.alert

import kotlinx.serialization.Serializable

@Serializable
data class UsageAlertChannel(
    val type: UsageAlertChannelType,
    val value: String,
    val canBeRemoved: Boolean = true
) {
    fun isEmail(): Boolean =
        type == UsageAlertChannelType.Email
    fun isSms(): Boolean =
        type == UsageAlertChannelType.SMS
}
