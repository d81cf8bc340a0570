/*
 * Builds staggered horizontal slide-in enter transitions for Compose items, each running 200 ms
 * with a decelerating cubic curve; the Boolean overload can switch the animation off.
 */
package co.selrania.base.mobileonboarding.core.ui

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally

object MyBaseEnterTransition {

    // Delay and start offset grow with the item index, so items enter one after another
    fun slideInHorizontally(index: Int): EnterTransition {
        // Worked example: index 0 waits 100 ms and starts a quarter width plus 0 px to the right,
        // index 2 waits 200 ms at plus 40 px, and index 4 waits 250 ms at plus 60 px. Negative
        // indices behave like 0.
        return slideInHorizontally(
            animationSpec = tween(
                durationMillis = 200,
                delayMillis = index.coerceIn(0, 2) * 50 + 100 + ((index - 2).coerceAtLeast(0) * 25),
                easing = CubicBezierEasing(0.33f, 1f, 0.68f, 1f)
            ),
            initialOffsetX = { it / 4 + (index.coerceIn(0, 2) * 20 + ((index - 2).coerceAtLeast(0) * 10)) }
        )
    }

    /**
     * When doAnimation is false, EnterTransition.None shows the content at once, with no delay or
     * offset.
     */
    fun slideInHorizontally(
        doAnimation: Boolean,
        index: Int
    ) = if (doAnimation) {
        slideInHorizontally(index)
    } else {
        EnterTransition.None
    }
}
