/*
 * Adapts a two-argument key function to the index-only form, calling key with the index and the
 * message stored at that index.
 */
package co.selrania.base.inboxmessages.overview

import co.selrania.base.data.models.inbox.InboxMessage

private class InboxMessagesOverviewItemsKeyLambda(
    private val key: (index: Int, item: InboxMessage) -> Any,
    private val items: List<InboxMessage>,
) : (index: Int) -> Any {
    override operator fun invoke(index: Int) = key(index, items[index])
}
