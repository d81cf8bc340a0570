/*
 * Builds the inbox use cases on demand from the app object. Each getter creates a new instance on
 * every access and reads app.repositories.inboxMessages at that moment, so all four use the
 * repository the app currently exposes.
 */
package co.selrania.base.domain.usecases.inbox

import co.selrania.base.MyBaseApp

class InboxUseCaseContainer(
    private val app: MyBaseApp,
) {
    val getInboxMessagesList
        get() = GetInboxMessagesUseCase(
            inboxMessagesRepository = app.repositories.inboxMessages,
        )

    val getInboxMessageDetail
        get() = GetInboxMessageDetailUseCase(
            inboxMessagesRepository = app.repositories.inboxMessages,
        )

    val sendInboxMessagesActivity
        get() = SendInboxMessagesActivityUseCase(
            inboxMessagesRepository = app.repositories.inboxMessages,
        )

    val getInboxMessageUnreadCount
        get() = GetInboxMessageUnreadCountUseCase(
            inboxMessagesRepository = app.repositories.inboxMessages,
        )
}
