/*
 * Draws a drawable resource at a fixed 16 dp square with no content description, so accessibility
 * services pass over it as decoration.
 */
package co.selrania.base.plan.options.review

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * A 16dp decorative icon, such as the removed-option indicator of the review summary.
 */
@Composable
internal fun SmallImage(@DrawableRes drawableId: Int) {
    // The size modifier fixes both width and height at 16 dp, whatever the drawable's own size.
    Image(
        painter = painterResource(id = drawableId),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
    )
}
