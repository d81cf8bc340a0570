/*
 * Shows an inbox message's formatted start date in a row. It adds a small dot and an expiry label
 * only when InboxMessageUtil.getExpiration returns one, and every text uses the same style.
 */
package co.selrania.base.inboxmessages.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.data.models.inbox.InboxMessagePayload

@Composable
fun InboxMessageDateAndExpiration(
    startDate: Long,
    endDate: Long,
    type: InboxMessagePayload.Type,
    style: TextStyle = MaterialTheme.typography.caption
) {
    val context = LocalContext.current

    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = DateTimeFormatUtil.formatDate(context, startDate), style = style)
        // A null result means the end date is more than five days away, so neither the dot nor the
        // second text is drawn. The dot takes its color from the style so it matches the text.
        InboxMessageUtil.getExpiration(endDate, type, context)?.let { expiration ->
            InboxMessageDot(
                size = 3.dp, color = style.color, modifier = Modifier.padding(horizontal = 8.dp)
            )
            Text(text = expiration, style = style)
        }
    }
}
