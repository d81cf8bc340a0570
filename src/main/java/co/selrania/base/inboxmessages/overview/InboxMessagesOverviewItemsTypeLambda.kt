/*
 * Gives a null content type for every index of items, whatever message is stored at that index.
 */
package co.selrania.base.inboxmessages.overview

import co.selrania.base.data.models.inbox.InboxMessage

private class InboxMessagesOverviewItemsTypeLambda(
    private val items: List<InboxMessage>,
) : (index: Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
