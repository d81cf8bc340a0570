/*
 * Default spacing and elevation values shared by a button column.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.theme.MyBaseContentPadding

object ButtonColumnDefaults {
    /**
     * Horizontal inset reuses the theme's content padding; only the vertical 8 dp is set here.
     */
    val contentPadding = PaddingValues(
        horizontal = MyBaseContentPadding.horizontal,
        vertical = 8.dp
    )
    val elevation = 16.dp
}
