/*
 * Keys each list item by its message uuid and ignores the index, so a row keeps its key when
 * messages shift position.
 */
package co.selrania.base.inboxmessages.overview

import co.selrania.base.data.models.inbox.InboxMessage

private class InboxMessagesOverviewMessageUuidKey : (index: Int, item: InboxMessage) -> Any {
    override operator fun invoke(
        index: Int,
        message: InboxMessage,
    ) = message.messageUuid
}
