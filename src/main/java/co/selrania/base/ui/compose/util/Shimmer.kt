/*
 * Draws an always-visible Material placeholder with a shimmer highlight over the element; because
 * visible is fixed at true, callers show the real content by dropping the modifier itself.
 */
package co.selrania.base.ui.compose.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

fun Modifier.shimmer(color: Color = Color.Unspecified) = composed {
    Modifier.placeholder(
        visible = true,
        color = color,
        highlight = PlaceholderHighlight.shimmer(),
    )
}
