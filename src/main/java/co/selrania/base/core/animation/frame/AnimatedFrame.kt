/*
 * Draws a rectangle outline whose sides appear one at a time as a Boolean transition turns true,
 * and vanish in the same order as it turns false. AnimatedFrame animates a float between 0 and 4
 * and lets the target state pick one of two Size helpers. The chosen helper maps each side's start
 * point to its current end point, one side per whole unit, and every entry is stroked as a line.
 */
package co.selrania.base.core.animation.frame

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import co.selrania.base.core.animation.overlay.AnimatedOverlayDefaults

/**
 * Size is in pixels: the helpers place points in those units, and the Canvas gets it converted to
 * dp through the current density.
 */
@Composable
fun Transition<Boolean>.AnimatedFrame(
    size: Size,
    modifier: Modifier = Modifier,
    strokeColor: Color = LocalContentColor.current,
    strokeWidth: Dp = 6.dp,
) {
    // Progress runs from 0f (no frame) to 4f (all four sides drawn)
    val progress by with(AnimatedOverlayDefaults.AnimationSpecs.frame) {
        // The enter tween is used only for a false-to-true change; any other change gets the exit
        // tween.
        animateFloat(
            transitionSpec = {
                if (!initialState && targetState) getEnterTween() else getExitTween()
            },
            label = label,
        ) { visible ->
            if (visible) 4f else 0f
        }
    }
    // Entering uses the growing map while progress rises, and leaving uses the shrinking map while
    // it falls.
    val offsets = if (targetState) {
        size.getOffsetsMap(
            progress = progress,
        )
    } else {
        size.getReversedOffsetsMap(
            progress = progress,
        )
    }

    Canvas(
        modifier = modifier.size(with(LocalDensity.current) { size.toDpSize() }),
    ) {
        // Square caps extend each end by half the stroke width, filling the corners where sides
        // meet.
        offsets.forEach { (start, end) ->
            drawLine(
                color = strokeColor,
                start = start,
                end = end,
                strokeWidth = strokeWidth.toPx(),
                cap = StrokeCap.Square,
            )
        }
    }
}

/**
 * Animated values progression from left bottom corner clockwise (0 - 4f)
 */
private fun Size.getOffsetsMap(
    progress: Float,
): Map<Offset, Offset> {
    // With both locals at zero, the spans below equal the full height and width.
    val width = 0f
    val height = 0f
    val heightMinusContentPadding = this.height - height
    val widthMinusContentPadding = this.width - width

    // Each value is one side's drawn fraction, clamped to 0..1; the first and fourth are inverted
    // because those sides grow toward smaller coordinates.
    val firstProgressValue = 1 - progress.coerceIn(0f, 1f)
    val secondProgressValue = (progress - 1).coerceIn(0f, 1f)
    val thirdProgressValue = (progress - 2).coerceIn(0f, 1f)
    val fourthProgressValue = 1 - (progress - 3).coerceIn(0f, 1f)

    return buildMap {
        // Left grows up from the bottom-left, top grows right, right grows down, and bottom grows
        // left. At 2.5 on a 200 by 100 size, left and top are full and the right side runs from
        // (200, 0) to (200, 50).
        if (progress > 0f) {
            put(
                Offset(x = 0f, y = this@getOffsetsMap.height),
                Offset(
                    x = 0f,
                    y = firstProgressValue * heightMinusContentPadding,
                ),
            )
        }

        if (progress > 1f) {
            put(
                Offset(x = 0f, y = 0f),
                Offset(x = secondProgressValue * widthMinusContentPadding, y = 0f),
            )
        }

        if (progress > 2f) {
            put(
                Offset(x = this@getOffsetsMap.width, y = 0f),
                Offset(
                    x = this@getOffsetsMap.width,
                    y = thirdProgressValue * heightMinusContentPadding,
                ),
            )
        }

        if (progress > 3f) {
            put(
                Offset(x = this@getOffsetsMap.width, y = this@getOffsetsMap.height),
                Offset(x = fourthProgressValue * widthMinusContentPadding, y = this@getOffsetsMap.height),
            )
        }
    }
}

/**
 * Animated values progression from left bottom corner counter-clockwise (4f - 0)
 */
private fun Size.getReversedOffsetsMap(
    progress: Float,
): Map<Offset, Offset> {
    val width = 0f
    val height = 0f
    val heightMinusContentPadding = this.height - height
    val widthMinusContentPadding = this.width - width

    // Each fraction is where a side's start point has moved as progress falls through that side's
    // unit.
    val firstProgressValue = (progress - 3).coerceIn(0f, 1f)
    val secondProgressValue = (1 - (progress - 2)).coerceIn(0f, 1f)
    val thirdProgressValue = (1 - (progress - 1)).coerceIn(0f, 1f)
    val fourthProgressValue = progress.coerceIn(0f, 1f)

    return buildMap {
        // Sides vanish in drawing order, each shrinking toward its second corner. At 1.5 on a 200
        // by 100 size, the right side runs from (200, 50) to (200, 100) and the bottom is still
        // full.
        if (progress > 3f) {
            put(
                Offset(
                    x = 0f,
                    y = firstProgressValue * heightMinusContentPadding,
                ),
                Offset(x = 0f, y = 0f),
            )
        }

        if (progress > 2f) {
            put(
                Offset(
                    x = secondProgressValue * widthMinusContentPadding,
                    y = 0f,
                ),
                Offset(x = this@getReversedOffsetsMap.width, y = 0f),
            )
        }

        if (progress > 1f) {
            put(
                Offset(
                    x = this@getReversedOffsetsMap.width,
                    y = thirdProgressValue * heightMinusContentPadding,
                ),
                Offset(x = this@getReversedOffsetsMap.width, y = this@getReversedOffsetsMap.height),
            )
        }

        // At exactly 0f the map is empty, so nothing is drawn.
        if (progress > 0f) {
            put(
                Offset(
                    x = fourthProgressValue * widthMinusContentPadding,
                    y = this@getReversedOffsetsMap.height,
                ),
                Offset(x = 0f, y = this@getReversedOffsetsMap.height),
            )
        }
    }
}
