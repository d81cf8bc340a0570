/*
 * Renders the show-all-messages button as a lazy-list item inside AnimatedVisibility. The button
 * is visible only while showAllMessages is false, and it animates in or out when that flag
 * changes. A click calls onShowAllMessagesClicked, which is expected to change the flag that is
 * passed back in. The padding gives a 16dp start and 20dp top gap around the animated container.
 */
package co.selrania.base.inboxmessages.overview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.ui.compose.components.button.TertiaryButton

private class InboxMessagesOverviewShowAllMessagesItem(
    private val showAllMessages: Boolean,
    private val onShowAllMessagesClicked: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        AnimatedVisibility(
            modifier =
                Modifier.padding(
                    start = 16.dp,
                    top = 20.dp,
                ),
            visible = !showAllMessages,
        ) {
            TertiaryButton(
                text = { Text(text = stringResource(id = R.string.inbox_messages_show_all_messages)) },
                onClick = { onShowAllMessagesClicked() },
            )
        }
    }
}
