/*
 * Stacks four InboxMessageHeader calls, 16dp apart, covering each combination of having a
 * background image or not and starting scrolled or not. The function is private, takes nothing and
 * passes only literal titles, one image address and scroll offsets.
 */
package co.selrania.base.inboxmessages.details.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun InboxMessageHeaderSamples() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        InboxMessageHeader(
            title = "This is a simple inbox message header",
        )
        Spacer(
            modifier = Modifier.height(16.dp),
        )
        InboxMessageHeader(
            title = "This is an inbox message header with a background image",
            backgroundImageUrl = "https://cdn.example/images/header-background.jpg",
        )
        Spacer(
            modifier = Modifier.height(16.dp),
        )
        // rememberScrollState(300) starts this state at a 300-pixel offset, so the header draws as
        // if content below it had already been scrolled; each call holds its own separate state.
        InboxMessageHeader(
            title = "This is a simple inbox message header scrolled",
            scrollState = rememberScrollState(300),
        )
        Spacer(
            modifier = Modifier.height(16.dp),
        )
        InboxMessageHeader(
            title = "This is an inbox message header with a background image",
            backgroundImageUrl = "https://cdn.example/images/header-background.jpg",
            scrollState = rememberScrollState(300),
        )
        // This trailing spacer leaves 16dp below the last header as well.
        Spacer(
            modifier = Modifier.height(16.dp),
        )
    }
}
