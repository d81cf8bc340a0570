/*
 * Ignores any deleted message, because its invoke body is empty, so a call has no effect.
 */
package co.selrania.base.inboxmessages.overview

import co.selrania.base.data.models.inbox.InboxMessage

private object PreviewMessageDeleteCallback : (InboxMessage) -> Unit {
    override fun invoke(value: InboxMessage) {
    }
}
