/*
 * Holds up to two email addresses and two phone numbers for usage alerts; each may be null.
 */
package co.selrania.base.data.models.usagealert

import kotlinx.serialization.Serializable

@Serializable
data class NotificationRecipient(
    val primaryEmail: String?,

    val secondaryEmail: String?,

    val primaryPhone: String?,

    val secondaryPhone: String?
)
