/*
 * Builds a validated InboxMessage from an InboxMessageVo and returns null instead of throwing when
 * required data is missing. Date strings in ISO-8601 form with milliseconds and an offset are
 * turned into epoch milliseconds.
 */
package co.selrania.base.data.models.inbox

import co.selrania.base.data.models.customer.Language
import co.selrania.base.util.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class InboxMessage(
    val messageUuid: String,
    val payload: InboxMessagePayload,
    val startDate: Long,
    val pinnedUntilDate: Long?,
    val endDate: Long,
    val seen: Boolean,
    val read: Boolean
) {
    companion object {
        fun from(inboxMessageVo: InboxMessageVo, language: Language): InboxMessage? {
            val payloadVo = inboxMessageVo.payload
            val messageUuid = inboxMessageVo.messageUuid
            // A missing UUID or payload, or a payload that InboxMessagePayload.from rejects, drops
            // the whole message.
            if (messageUuid == null || payloadVo == null) {
                return null
            }
            val payload = InboxMessagePayload.from(payloadVo, language) ?: return null
            val startDate =
                inboxMessageVo.startDate?.let { DateTime.parseUTCDateToMillisOrNull(it, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX") }
            val pinnedUntilDate =
                inboxMessageVo.pinnedUntilDate?.let { DateTime.parseUTCDateToMillisOrNull(it, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX") }
            val endDate =
                inboxMessageVo.endDate?.let { DateTime.parseUTCDateToMillisOrNull(it, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX") }
            // Only the start and end dates are required, and a null pinnedUntilDate result stays
            // null.
            if (startDate == null || endDate == null) {
                return null
            }
            // Absent seen and read flags default to false, so such messages count as unseen and
            // unread.
            return InboxMessage(
                messageUuid = messageUuid,
                payload = payload,
                startDate = startDate,
                pinnedUntilDate = pinnedUntilDate,
                endDate = endDate,
                seen = inboxMessageVo.seen ?: false,
                read = inboxMessageVo.read ?: false,
            )
        }
    }
}
