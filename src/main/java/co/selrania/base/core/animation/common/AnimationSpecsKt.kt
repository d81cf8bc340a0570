/*
 * Stretches a tween's timing when a runtime flag asks for slower animations, and otherwise returns
 * the same spec unchanged.
 */
package co.selrania.base.core.animation.common

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.featureflag.flag.LocalFeatureFlag

// Triples delay and duration when the slow-down feature flag is on
internal fun <T> TweenSpec<T>.slowDownIfNeeded(): TweenSpec<T> {
    // The flag is read on each call, so a spec built earlier keeps its timing; for example, 300 ms
    // with a 50 ms delay becomes 900 and 150.
    return if (RuntimeFeatureFlagsRepository.isEnabled(LocalFeatureFlag.SlowDownAnimations)) {
        tween(
            durationMillis = durationMillis * 3,
            delayMillis = delay * 3,
            easing = easing
        )
    } else this
}
