/*
 * Loads the inbox message list under the given fetch policy. The repository exposes the list as a
 * flow, and only its first emission is collected and returned.
 */
package co.selrania.base.domain.usecases.inbox

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.inbox.InboxMessages
import co.selrania.base.data.repositories.InboxMessagesRepository
import kotlinx.coroutines.flow.first

class GetInboxMessagesUseCase(
    private val inboxMessagesRepository: InboxMessagesRepository,
) {
    @Throws(Exception::class)
    suspend fun execute(policy: FetchPolicy): InboxMessages {
        return inboxMessagesRepository.getInboxMessages(policy = policy).first()
    }
}
