/*
 * Shared navigation tween specs that both last 300 ms: entry uses an ease-in-out cubic curve and
 * exit uses an ease-in curve.
 */
package co.selrania.base.mobileonboarding.navigation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

internal object AnimationSpecs {
    private const val duration = 300
    private val easingEnter = CubicBezierEasing(0.65f, 0f, 0.35f, 1f)
    private val easingExit = CubicBezierEasing(0.32f, 0f, 0.67f, 0f)
    /**
     * The spec is generic, so the same timing can animate any value type.
     */
    fun <T> enterTransition(): TweenSpec<T> {
        return tween(
            durationMillis = duration,
            easing = easingEnter
        )
    }
    fun <T> exitTransition(): TweenSpec<T> {
        return tween(
            durationMillis = duration,
            easing = easingExit
        )
    }
}
