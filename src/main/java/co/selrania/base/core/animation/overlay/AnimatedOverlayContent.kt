/*
 * Lays out the overlay's content inside the overlay's AnimatedVisibilityScope as a full-size
 * column. The text area sits above an optional button bar. The style sets the column's background
 * and is passed, with isDismissible and animateExit, to onDismiss. The title and body render
 * through DimensionSubComposeLayout, with the Boolean transition's content in its second slot. One
 * scrollState drives the text area's verticalScroll and is also handed to ButtonColumn, so both
 * see the same scroll position.
 */
package co.selrania.base.core.animation.overlay

import android.text.SpannedString
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Transition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import co.selrania.base.core.animation.common.DimensionSubComposeLayout
import co.selrania.base.ui.compose.components.button.ButtonColumn

/**
 * Content of the overlay, shown inside the overlay's AnimatedVisibility.
 */
@Suppress("LongParameterList")
@Composable
internal fun AnimatedVisibilityScope.AnimatedOverlayContent(
    overlayStyle: AnimatedOverlayDefaults.Styles,
    isDismissible: Boolean,
    animateExit: () -> Unit,
    primaryButton: String?,
    onPrimaryButtonClicked: (() -> Unit)?,
    modifier: Modifier,
    animationSpecs: AnimatedOverlayDefaults.AnimationSpecs,
    scrollState: ScrollState,
    title: String,
    body: SpannedString,
    isClosable: Boolean,
    transition: Transition<Boolean>,
    secondaryButton: String?,
    onSecondaryButtonClicked: (() -> Unit)?,
) {
    // Starts from a fresh Modifier rather than the modifier parameter, so the caller's modifier
    // only reaches the button column.
    val overlayModifier = Modifier
        .fillMaxSize()
        .setBackground(overlayStyle = overlayStyle)
        .onDismiss(
            style = overlayStyle,
            isDismissible = isDismissible,
            animateExit = animateExit
        )

    // Because the text Box has weight(1f), it takes whatever height the button bar leaves; with no
    // button bar it fills the whole column.
    Column(modifier = overlayModifier) {

        //*****************//
        // * Text Content * //
        //*****************//

        Box(
            modifier = Modifier.weight(1f)
        ) {

            //************************************//
            // * Title Content Transition Scope * //
            //************************************//

            DimensionSubComposeLayout(
                modifier = Modifier
                    .verticalScroll(state = scrollState)
                    .padding(
                        horizontal = 24.dp,
                        vertical = 72.dp,
                    ),
                mainContent = {
                    AnimatedOverlayTitleContent(
                        visibilityScope = this@AnimatedOverlayContent,
                        title = title,
                        overlayStyle = overlayStyle,
                        body = body,
                        isClosable = isClosable,
                        animateExit = animateExit,
                    )
                }
            ) {
                // Trailing lambda of DimensionSubComposeLayout, supplied next to mainContent; it
                // is given the same transition the caller passed in.
                AnimatedOverlayTransitionContent(transition = transition)
            }
        }

        //*****************//
        // * Button Bar  * //
        //*****************//

        if (!primaryButton.isNullOrBlank() && onPrimaryButtonClicked != null) {
            // Shown only when the primary label is non-null and not blank and its callback is
            // non-null. For example, primaryButton = " " hides the whole bar, secondary button
            // included. Primary styles paint the bar with the overlay's background color and every
            // other style leaves it transparent. Both slides offset by fullHeight, so the bar
            // enters from one full own height below and exits the same distance downward.
            ButtonColumn(
                scrollState = scrollState,
                modifier = modifier
                    .navigationBarsPadding()
                    .padding(bottom = 16.dp)
                    .animateOverlaySpecs(
                        visibilityScope = this@AnimatedOverlayContent,
                        animationSpecs = animationSpecs.buttons,
                        enter = slideInVertically(
                            animationSpec = animationSpecs.buttons.getEnterTween(),
                            initialOffsetY = { fullHeight -> fullHeight }
                        ),
                        exit = slideOutVertically(
                            animationSpec = animationSpecs.buttons.getExitTween(),
                            targetOffsetY = { fullHeight -> fullHeight }
                        )
                    ),
                backgroundColor = if (overlayStyle is AnimatedOverlayDefaults.Styles.Primary)
                    overlayStyle.backgroundColor
                else
                    Color.Transparent
            ) {
                // The null and blank check above smart-casts primaryButton and
                // onPrimaryButtonClicked to non-null here, while the secondary label and callback
                // may still be null.
                AnimatedOverlayButtonsContent(
                    animateExit = animateExit,
                    onPrimaryButtonClicked = onPrimaryButtonClicked,
                    onSecondaryButtonClicked = onSecondaryButtonClicked,
                    primaryButton = primaryButton,
                    secondaryButton = secondaryButton,
                )
            }
        }
    }
}
