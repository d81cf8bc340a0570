package co.selrania.base.data.models.inbox

import kotlinx.serialization.Serializable

/**
 * The inbox as the API returns it. Every field defaults to null, so absent keys decode without
 * error.
 */
@Serializable
data class InboxMessagesResponse(
    val unreadMessages: Int? = null,
    val messages: List<InboxMessageVo>? = null
)
