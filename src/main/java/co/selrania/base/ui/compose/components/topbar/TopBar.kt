/*
 * Builds a scroll-aware app bar for Compose screens. The two overloads that take a ScrollState or
 * a LazyListState watch scroll position. Once the content moves, they switch the bar from
 * transparent and flat to surface-coloured and elevated, and they fade the title in after a
 * further threshold. Both hand the chosen colour, elevation and nav button to the slot-based
 * overload, which lays out a fixed-width leading area, a weighted centred title area and a
 * matching trailing spacer. Previews render the slot overload at several font scales.
 */
package co.selrania.base.ui.compose.components.topbar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.R
import co.selrania.base.ui.compose.components.button.CloseNavButton
import co.selrania.base.ui.compose.components.button.UpNavButton
import co.selrania.base.ui.compose.theme.MyBaseTheme

/**
 * Builds the nav slot only when both navIcon and onNavClick are non-null; otherwise it passes null
 * and the slot overload reserves empty space instead. If the default remembered ScrollState is not
 * attached to any scrolling content, its value stays 0, so the bar stays transparent and the title
 * stays hidden.
 */
@Composable
fun TopBar(
    title: String? = null,
    onNavClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    navIcon: TopBarNavIcon? = TopBarNavIcon.BACK,
    scrollState: ScrollState = rememberScrollState()
) {
    val backgroundColor: Color
    val elevation: Dp
    val height = TopAppBarDefaults.Height

    // Wrapping the check in derivedStateOf means readers recompose only when the boolean flips,
    // not on every scrolled pixel. For example, value 0 gives false and value 1 gives true.
    val isContentScrolled by remember { derivedStateOf { scrollState.value > 0 } }

    // The title only fades in once the content has scrolled past the bar's height
    val shouldTitleBeVisible by remember { derivedStateOf { scrollState.value.dp > height } }

    // Each val is assigned exactly once in either branch, which Kotlin's definite-assignment rule
    // requires before use.
    if (isContentScrolled) {
        backgroundColor = MaterialTheme.colors.surface
        elevation = TopAppBarDefaults.Elevation
    } else {
        backgroundColor = Color.Transparent
        elevation = 0.dp
    }

    // Animates the alpha toward 0 or 1 so the title fades instead of popping. On first composition
    // with the title hidden, it starts at 0.
    val titleAlpha by animateFloatAsState(
        targetValue = if (shouldTitleBeVisible) 1f else 0f,
        label = "titleAlpha"
    )

    TopBar(
        modifier = modifier,
        elevation = elevation,
        backgroundColor = backgroundColor,
        navIcon = if (navIcon != null && onNavClick != null) {
            {
                // Any value other than CLOSE, including the default BACK, renders the up button.
                when (navIcon) {
                    TopBarNavIcon.CLOSE -> {
                        CloseNavButton(onClick = onNavClick)
                    }

                    else -> {
                        UpNavButton(onClick = onNavClick)
                    }
                }
            }
        } else null
    ) {
        // With a null title, the weighted centre row still takes its space but stays empty.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.alpha(titleAlpha),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Lazy-list variant: title and onNavClick are required, so the nav button and title are always
 * composed.
 */
@Composable
fun TopBar(
    title: String,
    onNavClick: () -> Unit,
    modifier: Modifier = Modifier,
    navIcon: TopBarNavIcon = TopBarNavIcon.BACK,
    lazyListState: LazyListState
) {
    val backgroundColor: Color
    val elevation: Dp
    val height = TopAppBarDefaults.Height

    // Counts as scrolled if any item past the first leads the list or the first item is partly
    // scrolled off. Index 0 with offset 0 stays transparent; index 0 with offset 10 turns the bar
    // to surface.
    val isContentScrolled by remember { derivedStateOf { (lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0) } }

    // Once the first visible index is past 0, the title shows whatever the offset is. While item 0
    // leads, the offset must exceed TopAppBarDefaults.Height.
    val shouldTitleBeVisible by remember {
        derivedStateOf {
            (lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset.dp > height)
        }
    }

    if (isContentScrolled) {
        backgroundColor = MaterialTheme.colors.surface
        elevation = TopAppBarDefaults.Elevation
    } else {
        backgroundColor = Color.Transparent
        elevation = 0.dp
    }

    val titleAlpha by animateFloatAsState(
        targetValue = if (shouldTitleBeVisible) 1f else 0f,
        label = "titleAlpha"
    )

    TopBar(
        modifier = modifier,
        elevation = elevation,
        backgroundColor = backgroundColor,
        navIcon = {
            when (navIcon) {
                TopBarNavIcon.CLOSE -> {
                    CloseNavButton(onClick = onNavClick)
                }

                else -> {
                    UpNavButton(onClick = onNavClick)
                }
            }
        },
    ) {
        Text(
            text = title,
            modifier = Modifier.alpha(titleAlpha),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Slot overload: navIcon has no default but accepts null, so callers must state explicitly whether
 * a nav button appears.
 */
@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    elevation: Dp = TopAppBarDefaults.Elevation,
    backgroundColor: Color = MaterialTheme.colors.surface,
    navIcon: (@Composable () -> Unit)?,
    content: @Composable () -> Unit = {}
) {
    // The same width serves the leading area and the trailing spacer, so the weighted middle row
    // is centred across the bar. For example, a 360dp bar minus 24dp padding minus 120dp leaves
    // 216dp for the title.
    val horizontalMargin = 60.dp
    // The height from R.dimen.topbar_height is appended after the caller's modifier.
    TopAppBar(
        modifier = modifier
            .height(dimensionResource(id = R.dimen.topbar_height)),
        backgroundColor = backgroundColor,
        elevation = elevation,
        contentPadding = PaddingValues(start = 12.dp, end = 12.dp)
    ) {
        // A spacer of the same width keeps the title centred even when no nav button is shown.
        if (navIcon == null) {
            Spacer(Modifier.width(horizontalMargin))
        } else {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(horizontalMargin),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Forces full content alpha so the nav icon draws at high emphasis whatever alpha
                // the surrounding composition provides.
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.high,
                    content = navIcon
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The title slot gets h5 text and high alpha. Any fade comes from the caller's own
            // alpha modifier on its content, as the scroll-aware overloads do.
            ProvideTextStyle(MaterialTheme.typography.h5) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    content()
                }
            }
        }
        // Trailing spacer mirrors the leading area so the centre row stays symmetric.
        Spacer(Modifier.width(horizontalMargin))
    }
}

/**
 * Previews an unelevated bar still using the default surface colour, at font scales 0.5 and 2.0,
 * to check the single-line title against the fixed height.
 */
@Composable
@Preview(name = "With content, no elevation")
@Preview(name = "With content, no elevation (fontScale 0.5)", fontScale = 0.5f)
@Preview(name = "With content, no elevation (fontScale 2.0)", fontScale = 2.0f)
private fun PreviewTopBarWithContentNoElevation() {
    MyBaseTheme(true) {
        TopBar(
            navIcon = {
                Icon(
                    modifier = Modifier.clickable {
                    },
                    imageVector = Icons.Filled.Settings,
                    contentDescription = null
                )
            },
            elevation = 0.dp,
        ) {
            Text(text = "Title")
        }
    }
}

/**
 * Same preview with the default elevation, showing the bar's shadow state.
 */
@Composable
@Preview(name = "With content")
@Preview(name = "With content (fontScale 0.5)", fontScale = 0.5f)
@Preview(name = "With content (fontScale 2.0)", fontScale = 2.0f)
private fun PreviewTopBarWithContent() {
    MyBaseTheme(true) {
        TopBar(
            navIcon = {
                Icon(
                    modifier = Modifier.clickable {
                    },
                    imageVector = Icons.Filled.Settings,
                    contentDescription = null
                )
            }
        ) {
            Text(text = "Title")
        }
    }
}
