/*
 * Returns the repository's unread inbox message count under the given fetch policy; any exception
 * from the repository reaches the caller uncaught.
 */
package co.selrania.base.domain.usecases.inbox

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.repositories.InboxMessagesRepository

class GetInboxMessageUnreadCountUseCase(
    private val inboxMessagesRepository: InboxMessagesRepository,
) {
    @Throws(IllegalArgumentException::class, Exception::class)
    suspend fun execute(policy: FetchPolicy): Int {
        return inboxMessagesRepository.getInboxMessageUnreadCount(policy = policy)
    }
}
