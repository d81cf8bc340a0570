/*
 * Fixed slots for up to two phones and two e-mails; phone1 is required.
 */
package co.selrania.base.more.usagealerts.channels

import co.selrania.base.data.models.usagealert.UsageAlertChannel

data class UsageAlertChannels(
    val phone1: UsageAlertChannel,
    val phone2: UsageAlertChannel?,
    val email1: UsageAlertChannel?,
    val email2: UsageAlertChannel?,
)
