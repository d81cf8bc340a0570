/*
 * Draws an empty box as the placeholder. The caller's modifier comes first, then
 * fillMaxWidth(fraction), then clipping to the shape before the shimmer, so the shimmer stays
 * inside the outline. A fraction of 0.5 takes half the available width.
 */
package co.selrania.base.ui.compose.components.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import co.selrania.base.ui.compose.util.shimmer

/**
 * A shimmering placeholder in the place of content that is loading, [fraction] of the width wide.
 */
@Composable
fun LoadingSkeleton(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    fraction: Float = 1f,
) {
    Box(modifier.fillMaxWidth(fraction).clip(shape).shimmer())
}
