/*
 * Builds the intro screen of the out-of-bundle checkup with Jetpack Compose.
 * OutOfBundleCheckUpIntro reads the view model's state, logs the intro page view through injected
 * analytics, and hands the state and both callbacks to OutOfBundleCheckUpIntroContent inside a
 * scaffold whose top bar only offers closing. Three body variants cover loading, loaded and
 * unavailable. The loading variant draws shimmer placeholders. The other two share one layout: a
 * typewriter-animated title in a weighted, scrolling column above a bottom button that slides and
 * fades in, with one ScrollState passed to both the column and ButtonColumn.
 */
package co.selrania.base.checkup.outofbundle.entry

import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.MyBaseApp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.checkup.DefaultsOutOfBundleCheckUp
import co.selrania.base.checkup.outofbundle.OutOfBundleCheckUpViewModel
import co.selrania.base.checkup.outofbundle.common.CheckUpTopAppBar
import co.selrania.base.checkup.outofbundle.common.animations.AnimatedItem
import co.selrania.base.checkup.outofbundle.common.animations.AnimatedTypewriterText
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.animation.common.DimensionSubComposeLayout
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import co.selrania.base.ui.compose.components.button.ButtonColumn
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.shimmer

import org.koin.androidx.compose.getViewModel
import org.koin.androidx.compose.inject

@Composable
fun OutOfBundleCheckUpIntro(
    onCloseClick: () -> Unit,
    onNextClick: (OutOfBundleCheckupData) -> Unit,
    model: OutOfBundleCheckUpViewModel = getViewModel()
) {
    // Injected lazily through Koin's `by inject()`, so the instance is resolved on first use
    // inside the effect below.
    val analytics: MyBaseAnalytics by inject()
    val alertManager: AlertManager by inject()
    val userPermissionChecker: UserPermissionChecker by inject()

    // Read once per composition and passed down unchanged; this composable itself never branches
    // on it.
    val state = model.state

    // Keyed on Unit, so the tracking call runs when this screen enters composition and not again
    // on recomposition; it runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        analytics.trackGeneralCheckupIntropage()
    }

    // contentPadding reserves room for the top bar, and the Surface applies it so content does not
    // draw underneath the bar.
    Scaffold(
        topBar = { CheckUpTopAppBar(onCloseClick = onCloseClick) }
    ) { contentPadding ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            color = DefaultsOutOfBundleCheckUp.Colors.surface,
        ) {
            OutOfBundleCheckUpIntroContent(
                state = state,
                onCloseClick = onCloseClick,
                onNextClick = onNextClick,
            )
        }
    }
}

/**
 * Placeholder for the title while data loads, made of two shimmering bars of one height separated
 * by a fixed spacing.
 */
@Composable
internal fun OutOfBundleCheckUpIntroLoading() {
    Column(
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // At 90% and then 70% of the available width, the bars are staggered like two uneven lines
        // of text; on a 360dp-wide column they come out near 324dp and 252dp.
        Box(
            modifier = Modifier
                .height(DefaultsOutOfBundleCheckUpIntro.DefaultsLoadingState.shimmerHeight)
                .fillMaxWidth(0.9f)
                .shimmer(DefaultsOutOfBundleCheckUpIntro.DefaultsLoadingState.shimmerColor)
        )
        Spacer(modifier = Modifier.height(DefaultsOutOfBundleCheckUpIntro.DefaultsLoadingState.spacing))
        Box(
            modifier = Modifier
                .height(DefaultsOutOfBundleCheckUpIntro.DefaultsLoadingState.shimmerHeight)
                .fillMaxWidth(0.7f)
                .shimmer(DefaultsOutOfBundleCheckUpIntro.DefaultsLoadingState.shimmerColor)
        )
    }
}

/**
 * Unlike the screen-level onNextClick, this callback takes no arguments, so any
 * OutOfBundleCheckupData must already be bound by whoever passes it in.
 */
@Composable
fun OutOfBundleCheckUpIntroLoaded(
    onNextClick: () -> Unit,
    title: String
) {
    val myBaseApp: MyBaseApp by inject()

    // The same state drives the title column's scrolling and is handed to ButtonColumn, so both
    // observe one scroll position.
    val scrollState = rememberScrollState()

    // SpaceBetween pushes the button block to the bottom edge, and the weighted column below takes
    // whatever height the button leaves.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) limits this column to the leftover height, so a long title scrolls here
        // instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(24.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both slots render the same title and style. The dependent slot receives a size value
            // `it`, converts it to dp with the current density and pins its text to exactly that
            // size.
            DimensionSubComposeLayout(
                mainContent = {
                    AnimatedTypewriterText(
                        text = title,
                        style = MaterialTheme.typography.h3
                    )
                },
                dependentContent = {
                    val density = LocalDensity.current
                    AnimatedTypewriterText(
                        text = title,
                        modifier = Modifier.size(with(density) { it.toDpSize() }),
                        style = MaterialTheme.typography.h3
                    )
                }
            )
        }

        // The button's initial offset equals its full height, so it starts one whole height below
        // its resting place. A 56px-tall block starts 56px lower and slides up while fading in,
        // with both animations taking their spec from getEnterTween.
        AnimatedItem(
            enter = slideInVertically(
                animationSpec = DefaultsOutOfBundleCheckUpIntro.buttonAnimationSpecs.getEnterTween(),
                initialOffsetY = { fullHeight -> fullHeight }
            ) + fadeIn(
                animationSpec = DefaultsOutOfBundleCheckUpIntro.buttonAnimationSpecs.getEnterTween()
            )
        ) { _, _ ->
            ButtonColumn(
                scrollState = scrollState,
                modifier = Modifier.navigationBarsPadding(),
                color = MaterialTheme.colors.primary
            ) {
                Button(onClick = onNextClick, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.checkup_outofbundle_intro_button))
                }
            }
        }
    }
}

/**
 * scrollState can be supplied by the caller; by default it is remembered here and shared between
 * the scrolling column and ButtonColumn, as in the loaded variant.
 */
@Composable
fun OutOfBundleCheckUpIntroUnavailable(
    reason: OutOfBundleCheckUpUnavailableReason,
    onCloseClick: () -> Unit,
    scrollState: ScrollState = rememberScrollState()
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(24.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Same sizing pattern as the loaded title, but the text is a fixed string resource
            // rather than a parameter.
            DimensionSubComposeLayout(
                mainContent = {
                    AnimatedTypewriterText(
                        text = stringResource(R.string.checkup_outofbundle_intro_unavailable_title),
                        style = MaterialTheme.typography.h3
                    )
                },
                dependentContent = {
                    val density = LocalDensity.current
                    AnimatedTypewriterText(
                        text = stringResource(R.string.checkup_outofbundle_intro_unavailable_title),
                        modifier = Modifier.size(with(density) { it.toDpSize() }),
                        style = MaterialTheme.typography.h3
                    )
                }
            )

            // The explanation sits inside the scrolling column, so it scrolls with the title. It
            // uses the same slide-from-below and fade entrance as the button.
            AnimatedItem(
                enter = slideInVertically(
                    animationSpec = DefaultsOutOfBundleCheckUpIntro.buttonAnimationSpecs.getEnterTween(),
                    initialOffsetY = { fullHeight -> fullHeight }
                ) + fadeIn(
                    animationSpec = DefaultsOutOfBundleCheckUpIntro.buttonAnimationSpecs.getEnterTween()
                )
            ) { _, _ ->
                Text(
                    stringResource(
                        when (reason) {
                            // Used when the checkup is unavailable because of the Permissions
                            // reason.
                            OutOfBundleCheckUpUnavailableReason.Permissions -> {
                                R.string.checkup_outofbundle_intro_nopermission_description
                            }

                            // Used when the checkup is unavailable because of the Eligibility
                            // reason. This when is an expression with no else branch, so adding
                            // another reason stops it compiling until that reason gets its own
                            // string.
                            OutOfBundleCheckUpUnavailableReason.Eligibility -> {
                                R.string.checkup_outofbundle_intro_ineligible_description
                            }
                        }
                    )
                )
            }
        }

        // Mirrors the loaded variant's bottom button, but the only action offered is closing the
        // screen.
        AnimatedItem(
            enter = slideInVertically(
                animationSpec = DefaultsOutOfBundleCheckUpIntro.buttonAnimationSpecs.getEnterTween(),
                initialOffsetY = { fullHeight -> fullHeight }
            ) + fadeIn(
                animationSpec = DefaultsOutOfBundleCheckUpIntro.buttonAnimationSpecs.getEnterTween()
            )
        ) { _, _ ->
            ButtonColumn(
                scrollState = scrollState,
                modifier = Modifier.navigationBarsPadding(),
                color = MaterialTheme.colors.primary
            ) {
                // Reuses onCloseClick, so this button and the top bar's close action lead to the
                // same outcome.
                Button(onClick = onCloseClick, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.checkup_outofbundle_intro_close_button))
                }
            }
        }
    }
}

/**
 * Renders only the loading placeholder, since the other variants need injected dependencies or
 * callbacks.
 */
@Preview(showBackground = true, device = "id:pixel_3a")
@Composable
fun PreviewOutOfBundleCheckUpIntro() {
    // Wrapped in the app theme and a Surface so the shimmer and typography resolve as they would
    // inside the real screen.
    MyBaseTheme {
        Surface {
            OutOfBundleCheckUpIntroLoading()
        }
    }
}
