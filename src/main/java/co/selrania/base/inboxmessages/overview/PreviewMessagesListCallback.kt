/*
 * Accepts any list of messages, including an empty one, and does nothing with it, because its body
 * is empty.
 */
package co.selrania.base.inboxmessages.overview

import co.selrania.base.data.models.inbox.InboxMessage

private object PreviewMessagesListCallback : (List<InboxMessage>) -> Unit {
    override fun invoke(value: List<InboxMessage>) {
    }
}
