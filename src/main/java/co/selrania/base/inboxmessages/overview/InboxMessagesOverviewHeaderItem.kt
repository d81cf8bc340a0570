/*
 * Renders the list header for a loaded inbox as a lazy-list item. It reads the unread count from
 * the success state's value and passes it to InboxMessagesOverviewHeader; the scope argument is
 * not used.
 */
package co.selrania.base.inboxmessages.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.inbox.InboxMessages

private class InboxMessagesOverviewHeaderItem(
    private val state: GenericState.Success<InboxMessages>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
    ) {
        InboxMessagesOverviewHeader(unreadMessages = state.value.unreadMessages)
    }
}
