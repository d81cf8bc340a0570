package co.selrania.base.inboxmessages.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.data.models.inbox.InboxMessagePayload
import co.selrania.base.inboxmessages.common.InboxMessageDateAndExpiration
import co.selrania.base.inboxmessages.common.InboxMessageDot
import co.selrania.base.ui.compose.components.divider.MyBaseDivider
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * One inbox row: an unread dot, title and preview of at most two lines each, dates, a chevron, and
 * an inset divider underneath.
 */
@Composable
internal fun InboxMessageListItem(
    title: String,
    preview: String,
    startDate: Long,
    endDate: Long,
    type: InboxMessagePayload.Type,
    isRead: Boolean,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        color = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onSurface
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.padding(vertical = 20.dp)
            ) {
                // The leading 7 + 10 + 7 = 24.dp matches the 24.dp trailing spacer, so the content
                // is inset equally on both sides.
                Spacer(modifier = Modifier.width(7.dp))
                // A read item keeps its 10.dp dot, only transparent, so the text column does not
                // shift between read and unread items.
                InboxMessageDot(
                    10.dp,
                    color = if (isRead) Color.Transparent else MaterialTheme.colors.primary,
                    modifier = Modifier.padding(top = 8.dp)
                )
                Spacer(modifier = Modifier.width(7.dp))
                // Weight 1 gives the text all width left over after the dot and chevron, so long
                // text ellipsizes after two lines instead of pushing the chevron out.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.h5
                    )
                    Spacer(modifier = Modifier.size(6.dp))
                    Text(
                        text = preview,
                        color = MyBaseTheme.colors.textColorSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.body2
                    )
                    Spacer(modifier = Modifier.size(6.dp))
                    InboxMessageDateAndExpiration(startDate, endDate, type)
                }
                // With no content description, accessibility services skip the chevron.
                Icon(
                    painter = painterResource(id = R.drawable.ico_24_chevron_right),
                    contentDescription = null,
                    tint = MaterialTheme.colors.onSurface
                )
                Spacer(modifier = Modifier.width(24.dp))
            }
            MyBaseDivider(
                modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal)
            )
        }
    }
}

@Preview("Inbox Messages List Item")
@Composable
private fun PreviewInboxMessageListItem() {
    // Previews run without the app's startup code, so ThreeTen is initialised here.
    AndroidThreeTen.init(LocalContext.current)
    MyBaseTheme(true) {
        Column {
            // The three samples cover end date 0 (read), both dates (read) and start date 0
            // (unread). Where both are set, the end is 1,363,600,000 ms after the start, about
            // 15.8 days.
            InboxMessageListItem(
                title = "Your Revolut confirmation code #144589",
                preview = "To complete your payment, please use the confirmation code 144589 ",
                startDate = 1615984672935L,
                endDate = 0L,
                type = InboxMessagePayload.Type.Promo,
                isRead = true
            )

            InboxMessageListItem(
                title = "Your Revolut confirmation code #144589",
                preview = "To complete your payment, please use the confirmation code 144589 ",
                startDate = 1615984672935L,
                endDate = 1617348272935L,
                type = InboxMessagePayload.Type.Unknown,
                isRead = true
            )

            InboxMessageListItem(
                title = "Your Revolut confirmation code #144589",
                preview = "To complete your payment, please use the confirmation code 144589 ",
                startDate = 0L,
                endDate = 1617348272935L,
                type = InboxMessagePayload.Type.Unknown,
                isRead = false
            )
        }
    }
}

@Preview("Inbox Messages List Item Loading ")
@Composable
private fun PreviewLoadingInboxMessageListItem() {
    MyBaseTheme(true) {
        Column(modifier = Modifier.fillMaxWidth()) {
            InboxMessageListItemLoadingSkeleton()
            InboxMessageListItemLoadingSkeleton()
        }
    }
}
