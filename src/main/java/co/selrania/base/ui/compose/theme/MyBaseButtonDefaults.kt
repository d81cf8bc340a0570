package co.selrania.base.ui.compose.theme

import androidx.compose.ui.unit.dp

object MyBaseButtonDefaults {
    /**
     * Reads MyBaseContentPadding, which in turn reads this object's height and vertical padding.
     */
    val PaddingHorizontal = MyBaseContentPadding.Horizontal
    val PaddingVertical = 8.dp
    val Height = 54.dp
}
