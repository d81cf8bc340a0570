/*
 * Converts between the provider's flat channel list and four fixed slots. The first two SMS and
 * e-mail entries fill the slots and extras are dropped; with no SMS entry, the phone1 indexing
 * throws.
 */
package co.selrania.base.more.usagealerts.channels

import co.selrania.base.data.models.usagealert.UsageAlertChannel
import co.selrania.base.data.models.usagealert.UsageAlertChannelType

internal fun List<UsageAlertChannel>.toUsageAlertChannels(): UsageAlertChannels {
    val phoneNumbers = filter { it.type == UsageAlertChannelType.SMS }
    val emails = filter { it.type == UsageAlertChannelType.Email }
    return UsageAlertChannels(
        phone1 = phoneNumbers[0],
        phone2 = phoneNumbers.getOrNull(1),
        email1 = emails.getOrNull(0),
        email2 = emails.getOrNull(1),
    )
}

internal fun UsageAlertChannels.toList(): List<UsageAlertChannel> {
    return listOfNotNull(phone1, phone2, email1, email2)
}
