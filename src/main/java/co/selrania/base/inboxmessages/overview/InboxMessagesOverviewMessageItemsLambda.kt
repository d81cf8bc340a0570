/*
 * Renders one message row of the lazy list by index and passes the click and delete callbacks
 * straight to AnimatedInboxMessageListItem. The lastMessageUuidAnimated state is shared across
 * rows and recompositions. When a row's animation finishes, the state records that row's uuid, so
 * the same top message does not animate again.
 */
package co.selrania.base.inboxmessages.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import co.selrania.base.data.models.inbox.InboxMessage

private class InboxMessagesOverviewMessageItemsLambda(
    private val items: List<InboxMessage>,
    private val onMessageClicked: (InboxMessage) -> Unit,
    private val onMessageDeleted: (InboxMessage) -> Unit,
    private val lastMessageUuidAnimated: MutableState<String?>,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        with(scope) {
            val item = items[index]

            AnimatedInboxMessageListItem(
                message = item,
                shouldAnimate = index == 0 && item.messageUuid != lastMessageUuidAnimated.value,
                animationFinished = { lastMessageUuidAnimated.value = item.messageUuid },
                onClicked = onMessageClicked,
                onDeleted = onMessageDeleted,
            )
        }
    }
}
