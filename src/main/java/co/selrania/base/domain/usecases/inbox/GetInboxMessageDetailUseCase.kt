/*
 * Fetches one inbox message by its UUID and returns the repository result unchanged; the given
 * fetch policy is passed straight through.
 */
package co.selrania.base.domain.usecases.inbox

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.inbox.InboxMessage
import co.selrania.base.data.models.inbox.InboxMessageNotFoundException
import co.selrania.base.data.repositories.InboxMessagesRepository

class GetInboxMessageDetailUseCase(
    private val inboxMessagesRepository: InboxMessagesRepository,
) {
    /**
     * The annotation only declares, for Java callers, what the repository call may throw,
     * including not-found for an unknown UUID; nothing is caught here.
     */
    @Throws(InboxMessageNotFoundException::class, IllegalArgumentException::class, Exception::class)
    suspend fun execute(policy: FetchPolicy, messageUuid: String): InboxMessage {
        return inboxMessagesRepository.getInboxMessage(policy = policy, messageUuid = messageUuid)
    }
}
