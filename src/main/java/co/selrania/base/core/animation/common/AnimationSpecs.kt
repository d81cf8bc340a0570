/*
 * Holds enter and exit delay, duration and easing for one labelled animation, and builds Compose
 * tween specs from them that each pass through the slow-down check.
 */
package co.selrania.base.core.animation.common

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

data class AnimationSpecs(
    val label: String,
    val enterDelay: Int,
    val enterDuration: Int,
    val enterEasing: Easing,
    val exitDelay: Int,
    val exitDuration: Int,
    val exitEasing: Easing
) {
    /**
     * Delay and duration are Int milliseconds, as tween expects.
     */
    fun <T> getEnterTween(): TweenSpec<T> =
        tween<T>(enterDuration, enterDelay, enterEasing).slowDownIfNeeded()

    fun <T> getExitTween(): TweenSpec<T> =
        tween<T>(exitDuration, exitDelay, exitEasing).slowDownIfNeeded()
}
