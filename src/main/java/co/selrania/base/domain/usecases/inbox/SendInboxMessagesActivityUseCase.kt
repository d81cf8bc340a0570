/*
 * Reports an activity on a set of inbox messages to the repository, then applies the same change
 * to the cached inbox so the caller gets an updated list without refetching. Matching messages get
 * their seen or read flag set, deleted ones are dropped, and the unread count is recomputed from
 * the resulting list before the cache is replaced. When nothing is cached, the list is fetched
 * from the network instead.
 */
package co.selrania.base.domain.usecases.inbox

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.inbox.InboxMessage
import co.selrania.base.data.models.inbox.InboxMessageActivityType
import co.selrania.base.data.models.inbox.InboxMessages
import co.selrania.base.data.repositories.InboxMessagesRepository
import co.selrania.base.data.repositories.countActiveUnreadMessages
import kotlinx.coroutines.flow.first

class SendInboxMessagesActivityUseCase(
    private val inboxMessagesRepository: InboxMessagesRepository,
) {
    @Throws(Exception::class)
    suspend fun execute(
        messageUuids: List<String>,
        activityType: InboxMessageActivityType,
    ): InboxMessages {
        inboxMessagesRepository.sendInboxMessagesActivity(
            messageUuids = messageUuids,
            activityType = activityType,
        )

        val cachedInboxMessages = inboxMessagesRepository.getCachedInboxMessages()

        if (cachedInboxMessages != null) {
            val messages = arrayListOf<InboxMessage>()

            when (activityType) {
                InboxMessageActivityType.SEEN, InboxMessageActivityType.READ -> {
                    cachedInboxMessages.messages.forEach {
                        if (messageUuids.contains(it.messageUuid)) {
                            // A flag that is already true stays true, and a false flag becomes
                            // true only when it matches the activity. For example, SEEN on an
                            // unseen, unread message gives seen=true and read=false.
                            messages.add(
                                it.copy(
                                    seen = if (!it.seen) activityType == InboxMessageActivityType.SEEN else it.seen,
                                    read = if (!it.read) activityType == InboxMessageActivityType.READ else it.read,
                                )
                            )
                        } else {
                            messages.add(it)
                        }
                    }
                }
                // Keeps the cached order and removes every message whose UUID was in the request;
                // UUIDs that are not in the cache have no effect.
                InboxMessageActivityType.DELETED -> {
                    messages.addAll(cachedInboxMessages.messages.filterNot { messageUuids.contains(it.messageUuid) })
                }
                else -> {
                    // Do nothing.
                }
            }

            // The unread count is recounted from the patched list, so it agrees with the messages
            // stored alongside it.
            val inboxMessages = cachedInboxMessages.copy(
                unreadMessages = messages.countActiveUnreadMessages(),
                messages = messages,
            )

            inboxMessagesRepository.insertOrReplaceCachedInboxMessages(
                data = inboxMessages,
            )

            return inboxMessages
        } else {
            // With no cache there is nothing to patch, so the first emission of a network-only
            // fetch is returned.
            return inboxMessagesRepository.getInboxMessages(policy = FetchPolicy.NETWORK_ONLY).first()
        }
    }
}
