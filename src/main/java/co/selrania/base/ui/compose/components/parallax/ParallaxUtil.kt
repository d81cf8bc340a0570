/*
 * Provides Modifier extensions that change a view's alpha, shadow, scale or offset as a scroll
 * state moves. All of them set values inside graphicsLayer or draw blocks. The first four share
 * one progress value, and the last two do not depend on scrolling at all.
 */
package co.selrania.base.ui.compose.components.parallax

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Scroll effects of the parallax bars. Each reads the scroll offset while drawing, as a fraction of
 * the header's height ([ParallaxNavBarWithImageDefaults.imageMinHeight]): 0 at the top, 1 once the
 * header has scrolled away. Without a scroll state nothing changes.
 */
object ParallaxUtil {
    /**
     * Divides the scroll offset in pixels by the header height in pixels and clamps the result.
     * With a 200 dp header at density 2 (400 px), a scroll of 100 px gives 0.25, and any scroll
     * past 400 px gives 1.
     */
    private fun Density.scrolledFraction(scrollState: ScrollState?): Float =
        scrollState?.let { (it.value / ParallaxNavBarWithImageDefaults.imageMinHeight.toPx()).coerceIn(0f, 1f) } ?: 0f

    /** Fades in while the header scrolls away. */
    fun Modifier.appearsOnScroll(scrollState: ScrollState?): Modifier =
        graphicsLayer { alpha = scrolledFraction(scrollState) }

    /** Fades out while the header scrolls away. */
    fun Modifier.disappearsOnScroll(scrollState: ScrollState?): Modifier =
        graphicsLayer { alpha = 1f - scrolledFraction(scrollState) }

    /** Rises to [elevation] while the header scrolls away. */
    fun Modifier.elevatesOnScroll(scrollState: ScrollState?, elevation: Dp): Modifier =
        graphicsLayer { shadowElevation = elevation.toPx() * scrolledFraction(scrollState) }

    /** Shrinks to [factor] of its size while the header scrolls away. */
    fun Modifier.scaleOutOnScroll(scrollState: ScrollState?, factor: Float): Modifier =
        graphicsLayer {
            // Runs linearly from 1 down to factor. With factor 0.8 at a fraction of 0.5, the scale
            // is 1 - 0.2 × 0.5 = 0.9.
            val scale = 1f - (1f - factor) * scrolledFraction(scrollState)
            scaleX = scale
            scaleY = scale
        }

    /** Moves down by [factor] of the scroll offset, so it scrolls away slower than the content. */
    fun Modifier.slideOutVerticallyOnScroll(scrollState: ScrollState?, factor: Float): Modifier =
        graphicsLayer { translationY = (scrollState?.value ?: 0) * factor }

    /** Draws [color] over the content. */
    fun Modifier.darkenOverlay(color: Color): Modifier =
        drawWithContent {
            // The content is drawn first so the colour lands on top of it. A translucent colour
            // tints the content rather than hiding it.
            drawContent()
            drawRect(color)
        }

    /** Adds [modifier] only when [condition] holds. */
    fun Modifier.conditionalModifier(condition: () -> Boolean, modifier: Modifier.() -> Modifier): Modifier =
        if (condition()) modifier() else this
}
