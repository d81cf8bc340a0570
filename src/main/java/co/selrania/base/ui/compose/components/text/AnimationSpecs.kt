/*
 * Shared animation specs for text components, each built lazily on first access: a keyframe wiggle
 * for a float value and an enter transition that combines a fade with a horizontal slide.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally

internal object AnimationSpecs {
    /**
     * Keyframe animation for wiggle-like animations. From 0, to 15, to -10, to 5, to 0
     */
    val wiggleKeyFrames: KeyframesSpec<Float> by lazy {
        keyframes {
            durationMillis = 500
            // With a 500 ms duration the keyframes land at 80, 240 and 360 ms, and each easing
            // shapes the segment that starts at its keyframe.
            15f at (durationMillis * 0.16f).toInt() with FastOutLinearInEasing
            -10f at (durationMillis * 0.48f).toInt() with FastOutLinearInEasing
            5f at (durationMillis * 0.72f).toInt() with FastOutSlowInEasing
        }
    }

    /**
     * Animation for error(message) appearance.
     */
    val errorEnterSpec: EnterTransition by lazy {
        val easing = CubicBezierEasing(0.65f, 0f, 0.35f, 1f)
        // Fade and slide share one easing, a 240 ms delay and a 400 ms duration, so the message is
        // fully in by 640 ms, and the slide starts 10 px to the left.
        fadeIn(
            tween(
                easing = easing,
                durationMillis = 400,
                delayMillis = 240
            )
        ) +
                slideInHorizontally(
                    tween(
                        easing = easing,
                        durationMillis = 400,
                        delayMillis = 240
                    )
                ) { -10 }
    }
}
