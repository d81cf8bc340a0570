/*
 * Slides the content left by a quarter of the screen width and back again, once, as a hint, then
 * reports the end. When animate is true, a LaunchedEffect sets showHint after the first
 * composition. The animated offset then moves toward the hint distance, and its finish listener
 * turns the motion back. The return to zero calls onAnimationCompleted. When animate is false,
 * content is drawn bare and the callback is never called.
 */
package co.selrania.base.ui.compose.components.list

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun ListItemHintAnimation(
    animate: Boolean,
    onAnimationCompleted: () -> Unit,
    content: @Composable () -> Unit,
) {
    if (animate) {
        var showHint by remember { mutableStateOf(false) }
        val configuration = LocalConfiguration.current
        val density = LocalDensity.current
        // Worked example: a 400dp-wide screen at density 2 gives 100dp, which is 200px.
        val hintOffset = with(density) { (configuration.screenWidthDp.dp * 0.25f).toPx() }
        val targetOffset = if (showHint) -hintOffset else 0f
        val offset by animateFloatAsState(
            targetValue = targetOffset,
            animationSpec = ListItemHintAnimationDefaults.animationSpec,
            label = "offset",
            finishedListener = {
                if (it == 0f) {
                    onAnimationCompleted()
                } else {
                    // Reaching the hint end clears showHint, so the target goes back to 0f and the
                    // return leg starts.
                    showHint = false
                }
            },
        )
        Box(
            modifier = Modifier
                .graphicsLayer {
                    // translationX shifts only the drawn layer, so the layout and neighbouring
                    // items stay in place.
                    translationX = offset
                },
        ) {
            content()
        }
        LaunchedEffect(Unit) {
            showHint = true
        }
    } else {
        content()
    }
}
