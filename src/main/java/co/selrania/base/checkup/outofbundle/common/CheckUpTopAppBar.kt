/*
 * Builds a fixed-height 64dp Compose top app bar for check-up screens, with optional up and close
 * buttons. Three public overloads all funnel into one private composable. One passes no elevation,
 * one animates elevation from scroll position, and one takes an explicit elevation and turns the
 * two nullable click callbacks into icon and action slots. The private composable lays out a left
 * slot, a weighted centered middle area and a right slot. When a button is absent, its slot is
 * filled with a spacer of the nav slot's width, so the middle area keeps its place.
 */
package co.selrania.base.checkup.outofbundle.common

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.TopAppBar
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.components.button.CloseNavButton
import co.selrania.base.ui.compose.components.button.UpNavButton
import co.selrania.base.ui.compose.components.topbar.TopAppBarDefaults

@Composable
fun CheckUpTopAppBar(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    onUpClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null
) {
    // Passing elevation as a Dp selects the explicit-elevation overload, so this variant is always
    // flat.
    CheckUpTopAppBar(
        modifier = modifier,
        elevation = 0.dp,
        backgroundColor = backgroundColor,
        onUpClick = onUpClick,
        onCloseClick = onCloseClick
    )
}

@Composable
fun CheckUpTopAppBar(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    onUpClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null
) {
    // True whenever the scroll is anywhere but the very top. For example, a value of 0 gives false
    // and 1 or more gives true.
    val showElevation by remember(scrollState.value) { derivedStateOf { scrollState.value != 0 } }
    // Animates between 0.dp and TopAppBarDefaults.Elevation when showElevation flips, so the
    // shadow fades in and out instead of jumping.
    val elevation by animateDpAsState(targetValue = if (showElevation) TopAppBarDefaults.Elevation else 0.dp)
    CheckUpTopAppBar(
        modifier = modifier,
        elevation = elevation,
        backgroundColor = backgroundColor,
        onUpClick = onUpClick,
        onCloseClick = onCloseClick
    )
}

/**
 * A null callback yields a null slot, which the private bar replaces with a spacer instead of a
 * button.
 */
@Composable
fun CheckUpTopAppBar(
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    onUpClick: (() -> Unit)? = null,
    onCloseClick: (() -> Unit)? = null
) = CheckUpTopAppBar(
    modifier = modifier,
    elevation = elevation,
    backgroundColor = backgroundColor,
    navIcon = onUpClick?.let { { UpNavButton(onClick = it) } },
    actions = onCloseClick?.let { { CloseNavButton(onClick = it) } }
)

@Composable
private fun CheckUpTopAppBar(
    modifier: Modifier = Modifier,
    elevation: Dp = TopAppBarDefaults.Elevation,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    navIcon: @Composable (() -> Unit)? = null,
    actions: @Composable (RowScope.() -> Unit)? = null,
    content: @Composable () -> Unit = {}
) {
    TopAppBar(
        modifier = modifier.height(64.dp),
        backgroundColor = backgroundColor,
        elevation = elevation,
        contentPadding = TopAppBarDefaults.ContentPadding,
    ) {
        if (navIcon == null) {
            // The spacer matches the icon row's width (72dp minus
            // TopAppBarDefaults.HorizontalPadding), so the middle area starts at the same x
            // whether or not an up button exists.
            Spacer(Modifier.width(72.dp - TopAppBarDefaults.HorizontalPadding))
        } else {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(72.dp - TopAppBarDefaults.HorizontalPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Forces high content alpha so the icon draws at full emphasis whatever alpha the
                // surrounding theme provides.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) { navIcon() }
            }
        }

        // weight(1f) gives this row all the width left after both side slots, and the Center
        // arrangement centers content within it.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Content placed here inherits the h6 text style unless it sets its own.
            ProvideTextStyle(MaterialTheme.typography.h6) {
                content()
            }
        }

        // The spacer mirrors the left slot's width so the middle area stays centered when no close
        // button is shown.
        if (actions == null) {
            Spacer(Modifier.width(72.dp - TopAppBarDefaults.HorizontalPadding))
        } else {
            // Unlike the nav icon, actions are not wrapped in a fixed-width row, so their own
            // width sets this slot's size.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) { actions() }
        }
    }
}
