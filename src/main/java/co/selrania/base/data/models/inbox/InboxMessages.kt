/*
 * Converts an inbox response into a serializable model, using zero for a missing unread count and
 * an empty list for missing messages.
 */
package co.selrania.base.data.models.inbox

import co.selrania.base.data.models.customer.Language
import kotlinx.serialization.Serializable

@Serializable
data class InboxMessages(
    val unreadMessages: Int,
    val messages: List<InboxMessage> = listOf(),
) {
    companion object {
        fun from(inboxMessagesResponse: InboxMessagesResponse, language: Language): InboxMessages {
            return InboxMessages(
                inboxMessagesResponse.unreadMessages ?: 0,
                inboxMessagesResponse.messages?.mapNotNull {
                    // mapNotNull drops any message that InboxMessage.from turns into null, so the
                    // list can be shorter than the response.
                    InboxMessage.from(it, language)
                } ?: emptyList()
            )
        }
    }
}
