/*
 * Draws a top navigation bar whose title surface and navigation icon change with one shared
 * ScrollState, stacking a titled Surface and a navigation icon in a Box. The public entry only
 * forwards to a private container, which passes the same state to the bar and to the icon pair, so
 * both react to the same scroll offset. The Surface's look is set by ParallaxUtil modifiers fed
 * that state, and the icon is drawn twice, each copy under an opposite ParallaxUtil modifier.
 * Unless the caller passes the scroll state of its own scrolling content, the bar reads a fresh
 * state of its own that starts at 0.
 */
package co.selrania.base.ui.compose.components.parallax

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.ui.compose.components.button.CloseNavButton
import co.selrania.base.ui.compose.components.button.UpNavButton
import co.selrania.base.ui.compose.components.parallax.ParallaxUtil.appearsOnScroll
import co.selrania.base.ui.compose.components.parallax.ParallaxUtil.disappearsOnScroll
import co.selrania.base.ui.compose.components.parallax.ParallaxUtil.elevatesOnScroll
import co.selrania.base.ui.compose.components.topbar.TopBarNavIcon
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun ParallaxNavBar(
    title: String,
    onNavClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    navIcon: TopBarNavIcon = TopBarNavIcon.BACK,
    scrollState: ScrollState = rememberScrollState(),
) {
    NavBarContainer(
        title = title,
        onNavClick = onNavClick,
        modifier = modifier,
        navIcon = navIcon,
        scrollState = scrollState,
    )
}

@Composable
private fun NavBarContainer(
    title: String,
    onNavClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    navIcon: TopBarNavIcon = TopBarNavIcon.BACK,
    scrollState: ScrollState = rememberScrollState(),
) {
    // The icon pair is composed after the bar, so it draws on top of the Surface in the same Box.
    Box(modifier = modifier) {
        NavBar(
            title = title,
            scrollState = scrollState,
        )
        ParallaxNavIcon(
            onNavClick = onNavClick,
            navIcon = navIcon,
            scrollState = scrollState,
        )
    }
}

@Composable
private fun NavBar(
    title: String,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    // Both modifiers read the same scrollState, and elevatesOnScroll also takes
    // ParallaxNavBarDefaults.elevation.
    Surface(
        modifier = modifier
            .appearsOnScroll(scrollState)
            .elevatesOnScroll(
                scrollState,
                ParallaxNavBarDefaults.elevation,
            ),
    ) { NavTitle(title) }
}

@Composable
private fun NavTitle(title: String?) {
    // A null title gives null != false, which is true, and a blank one gives true != false, also
    // true, so either case returns and the Surface gets no content.
    if (title?.isBlank() != false) {
        return
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(ParallaxNavBarDefaults.height),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = ParallaxNavBarDefaults.iconSize + ParallaxNavBarDefaults.horizontalPadding)
                .fillMaxWidth(), text = title,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h5,
        )
    }
}

// Two icons share the spot: a white one that fades out on scroll and a themed one that fades in.
@Composable
private fun BoxScope.ParallaxNavIcon(
    onNavClick: (() -> Unit)?,
    navIcon: TopBarNavIcon = TopBarNavIcon.BACK,
    scrollState: ScrollState
) {
    // With no click handler, neither icon is drawn, leaving the title bar alone.
    if (onNavClick == null) {
        return
    }

    NavIcon(
        modifier = Modifier.disappearsOnScroll(scrollState),
        onNavClick = onNavClick,
        navIcon = navIcon,
        color = MyBaseColors.white
    )
    // This copy keeps the default colour, MaterialTheme.colors.onBackground, and is composed
    // second, so it draws over the white copy.
    NavIcon(
        modifier = Modifier.appearsOnScroll(scrollState),
        onNavClick = onNavClick,
        navIcon = navIcon
    )
}

@Composable
private fun BoxScope.NavIcon(
    onNavClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    navIcon: TopBarNavIcon = TopBarNavIcon.BACK,
    color: Color = MaterialTheme.colors.onBackground
) {
    if (onNavClick == null) {
        return
    }

    // Padding comes before statusBarsPadding, so the icon is inset from the start edge and pushed
    // below the status bar, then pinned at the vertical centre of the start side of the parent
    // Box.
    Box(
        modifier = modifier
            .padding(start = ParallaxNavBarDefaults.horizontalPadding)
            .statusBarsPadding()
            .align(Alignment.CenterStart)
    ) {
        // Sets the content colour and full content alpha for the button composed inside.
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.high,
            LocalContentColor provides color,
        ) {
            when (navIcon) {
                TopBarNavIcon.CLOSE -> CloseNavButton(onNavClick)
                else -> UpNavButton(onNavClick)
            }
        }
    }
}

@Preview
@Composable
private fun PreviewParallaxTopBarCollapsed() {
    PreviewParallaxTopBar(scroll = 0)
}

@Preview
@Composable
private fun PreviewParallaxTopBarExpanded() {
    // ScrollState(300) starts the preview at an offset of 300, against 0 in the other preview, so
    // the two show the bar at different scroll positions.
    PreviewParallaxTopBar(scroll = 300)
}

@Composable
private fun PreviewParallaxTopBar(scroll: Int = 0) {
    MyBaseTheme(true) {
        Surface(color = MaterialTheme.colors.primary) {
            ParallaxNavBar(
                title = "Super long title that takes a lot of spaces",
                onNavClick = {},
                scrollState = ScrollState(scroll),
            )
        }
    }
}
