/*
 * Holds the shared Compose animation specs for a circle that expands and then pulses, a label
 * fade-in and a button entrance, so every caller reuses the same timing and easing.
 */
package co.selrania.base.datajump

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

internal object DataJumpAnimationConfig {

    val circleExpandAnimationSpec: TweenSpec<Float> = tween(
        durationMillis = 550,
        easing = CubicBezierEasing(0.8f, 0.0f, 0.6f, 1.0f)
    )

    /**
     * With Reverse, each 1500 ms leg plays back toward the start, so one grow-and-shrink cycle
     * takes 3000 ms and repeats until the animation leaves composition.
     */
    val circlePulseAnimationSpec: InfiniteRepeatableSpec<Float> = infiniteRepeatable(
        animation = tween(
            durationMillis = 1500,
            easing = CubicBezierEasing(0.17f, 0.0f, 0.67f, 1.0f)
        ),
        repeatMode = RepeatMode.Reverse
    )

    /**
     * No duration is given, so tween's default of 300 ms runs after the 100 ms delay, leaving the
     * label fully visible at 400 ms.
     */
    val carriedOverLabelEnterTransition: EnterTransition = fadeIn(
        animationSpec = tween(
            delayMillis = 100
        ),
        initialAlpha = 0f
    )

    /**
     * Fade and slide start together, and the fade ends 40 ms before the slide. The slide begins an
     * eighth of the content height below its final spot, so an 80 px button starts 10 px low.
     */
    val buttonEnterTransition: EnterTransition = fadeIn(
        animationSpec = tween(
            durationMillis = 360,
            delayMillis = 0
        ),
        initialAlpha = 0f
    ) + slideInVertically(
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 0,
            easing = FastOutSlowInEasing
        ),
        initialOffsetY = { it / 8 }
    )
}
