/*
 * Draws the heading row of the inbox overview, with an unread marker and count that appear only
 * when the loaded inbox reports unread messages.
 */
package co.selrania.base.inboxmessages.overview

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.inbox.InboxMessages
import co.selrania.base.inboxmessages.common.InboxMessageDot
import co.selrania.base.ui.compose.theme.MyBaseContentPadding

/**
 * The inbox title at the top of the list; with loaded messages, the number of unread ones beside
 * it. A null state (loading, empty, error) shows the title alone.
 */
@Composable
internal fun InboxMessagesOverviewHeader(state: GenericState.Success<InboxMessages>?) {
    // The side padding comes from the shared content padding, with 16dp above and below.
    Row(
        modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.inboxmessages_overview_title),
            style = MaterialTheme.typography.h3,
        )
        // A null at any step counts as 0. A count of 0 or less hides the marker, while 3 shows a
        // dot followed by "3".
        val unreadMessages = state?.value?.unreadMessages ?: 0
        if (unreadMessages > 0) {
            // Leaves 12dp between the title and the dot, then 6dp between the dot and the number.
            Spacer(modifier = Modifier.size(12.dp))
            InboxMessageDot(size = 8.dp, color = MaterialTheme.colors.primary)
            Spacer(modifier = Modifier.size(6.dp))
            // The count uses h5, which is smaller than the h3 title.
            Text(text = unreadMessages.toString(), style = MaterialTheme.typography.h5)
        }
    }
}
