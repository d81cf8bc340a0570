/*
 * Forwards the title, modifier, optional background image and scroll state unchanged to
 * ParallaxNavBarWithImage, and previews the result in the dark theme.
 */
package co.selrania.base.inboxmessages.details.components

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.ui.compose.components.parallax.ParallaxNavBarWithImage
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun InboxMessageHeader(
    title: String,
    modifier: Modifier = Modifier,
    backgroundImageUrl: String? = null,
    scrollState: ScrollState? = null
) {
    ParallaxNavBarWithImage(title, modifier, backgroundImageUrl, scrollState)
}

@Composable
@Preview
private fun PreviewInboxMessageHeader() {
    MyBaseTheme(darkTheme = true) {
        // The preview passes only a title, so the header has no image and no scroll state.
        InboxMessageHeader(title = "Base Installation")
    }
}
