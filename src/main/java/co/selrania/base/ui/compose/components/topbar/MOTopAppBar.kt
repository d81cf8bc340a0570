/*
 * Draws a Material top app bar with a fixed-width navigation slot on the left, a centred title
 * area in the middle and an actions slot on the right. Three overloads feed one base. One derives
 * elevation from a ScrollState. Another builds the navigation button, FAQ action and step
 * indicator from plain callbacks and data. Both hand finished composable slots to the last
 * overload, which does all the layout.
 */
package co.selrania.base.ui.compose.components.topbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.components.button.CloseNavButton
import co.selrania.base.ui.compose.components.button.FaqButton
import co.selrania.base.ui.compose.components.button.UpNavButton
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun MOTopAppBar(
    modifier: Modifier = Modifier,
    state: ScrollState = rememberScrollState(),
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    navIcon: (@Composable () -> Unit)?,
    actions: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable () -> Unit = {
        // No content by default
    }
) {
    // Elevation is zero while the scroll sits at the top (value 0) and switches to the default
    // elevation once scrolled by any amount, animating between the two, so the bar only casts a
    // shadow over scrolled content.
    val elevation = animateDpAsState(
        targetValue = if (state.value == 0) 0.dp else TopAppBarDefaults.Elevation
    )
    MOTopAppBar(
        modifier = modifier,
        elevation = elevation.value,
        backgroundColor = backgroundColor,
        navButton = navIcon,
        actions = actions,
        content = content
    )
}

/**
 *
 * Here you can configure the TopAppBar according to your needs. Depending on the parameters
 * some things may be shown or set automatically without explicitly using the other TopAppBar
 * function.
 *
 */
@Composable
fun MOTopAppBar(
    modifier: Modifier = Modifier,
    elevation: Dp = TopAppBarDefaults.Elevation,
    // actions parameters
    onFaqClick: (() -> Unit)? = null,
    // nav parameters
    onNavClick: (() -> Unit)? = null,
    navButtonIcon: MOTopAppBarNavIcon = MOTopAppBarNavIcon.BACK,
    // step indicator parameters
    stepIndicator: StepIndicatorData? = null
) {
    // A navigation button exists only when onNavClick is given. navButtonIcon then picks the up
    // button for BACK or the close button for CLOSE. Any other value yields a non-null but empty
    // lambda, so the base draws an empty Row rather than its Spacer.
    val navButton: (@Composable () -> Unit)? = if (onNavClick != null) {
        {
            when (navButtonIcon) {
                MOTopAppBarNavIcon.BACK -> {
                    UpNavButton(onNavClick)
                }
                MOTopAppBarNavIcon.CLOSE -> {
                    CloseNavButton(onNavClick)
                }
                else -> {}
            }
        }
    } else {
        null
    }
    // The FAQ button is the only action this overload can produce; without onFaqClick the base
    // falls back to its balancing Spacer.
    val actions: (@Composable RowScope.() -> Unit)? = if (onFaqClick != null) {
        {
            FaqButton(
                onClick = onFaqClick
            )
        }
    } else {
        null
    }
    // Visibility starts from StepIndicatorState.isVisible and is held in remembered state, so it
    // survives recomposition of the title area.
    val content: @Composable () -> Unit = {
        var isVisible by remember { mutableStateOf(StepIndicatorState.isVisible) }
        if (stepIndicator != null) {
            // Both transitions are None, so the indicator appears and disappears at once without
            // animating.
            AnimatedVisibility(
                visible = isVisible,
                enter = EnterTransition.None,
                exit = ExitTransition.None
            ) {
                StepIndicatorContent(stepIndicatorData = stepIndicator)
            }
        }
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once when the title area enters composition, even when
            // stepIndicator is null, and not again when stepIndicator changes. The callback writes
            // the new visibility back into isVisible.
            updateStepIndicator(
                stepIndicator = stepIndicator,
                isVisible = { visibility ->
                    isVisible = visibility
                }
            )
        }
    }
    MOTopAppBar(
        modifier = modifier,
        elevation = elevation,
        navButton = navButton,
        actions = actions,
        content = content
    )
}

@Composable
fun MOTopAppBar(
    modifier: Modifier = Modifier,
    elevation: Dp = TopAppBarDefaults.Elevation,
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    navButton: (@Composable () -> Unit)?,
    actions: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable () -> Unit = {
        // No content by default
    }
) {
    // Every other overload ends here; the bar height is fixed to TopAppBarDefaults.Height
    // regardless of the modifier passed in.
    TopAppBar(
        modifier = modifier.height(TopAppBarDefaults.Height),
        backgroundColor = backgroundColor,
        elevation = elevation,
        contentPadding = TopAppBarDefaults.ContentPadding,
    ) {
        if (navButton == null) {
            // The Spacer has the same width as the navigation Row, so the title area starts at the
            // same position whether or not a button is shown.
            Spacer(Modifier.width(72.dp - TopAppBarDefaults.HorizontalPadding))
        } else {
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(72.dp - TopAppBarDefaults.HorizontalPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // ContentAlpha.high overrides the content alpha inherited from TopAppBar so the
                // icon draws at full opacity.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high, content = navButton)
            }
        }

        // weight(1f) gives the title all width left after the side slots; content is centred and
        // gets h6 as its default text style.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProvideTextStyle(value = MaterialTheme.typography.h6) {
                content()
            }
        }

        if (actions == null) {
            // When actions are present they take their own width rather than the fixed slot width,
            // so the title is centred in the bar only if that width matches the navigation slot.
            Spacer(Modifier.width(72.dp - TopAppBarDefaults.HorizontalPadding))
        } else {
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                actions()
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewMOTopAppBar() {
    MyBaseTheme {
        // Renders the bare bar with spacers on both sides and no title.
        MOTopAppBar(
            modifier = Modifier.fillMaxSize(1f),
            navButton = null
        )
    }
}

@Composable
@Preview(showBackground = true)
private fun PreviewMOTopAppBarWithContent() {
    MyBaseTheme {
        // Same bar with a text title, showing it centred in h6 style.
        MOTopAppBar(
            modifier = Modifier.fillMaxSize(1f),
            navButton = null,
            content = {
                Text(text = "Some Title")
            }
        )
    }
}
