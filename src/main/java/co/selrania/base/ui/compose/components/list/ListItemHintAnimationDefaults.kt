/*
 * Holds the timing and easing for a list item hint animation and turns them into a tween spec for
 * Float values.
 */
package co.selrania.base.ui.compose.components.list

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal object ListItemHintAnimationDefaults {
    const val ThresholdFactor: Float = 0.25f

    val Duration: Duration = 300.milliseconds
    val Delay: Duration = 400.milliseconds
    val Easing: Easing = EaseInOutCubic

    /**
     * Builds a new tween on each read and converts the durations to whole milliseconds, giving
     * 300ms of animation that starts after a 400ms delay.
     */
    val animationSpec: TweenSpec<Float>
        get() = tween(
            durationMillis = Duration.inWholeMilliseconds.toInt(),
            delayMillis = Delay.inWholeMilliseconds.toInt(),
            easing = Easing,
        )
}
