/*
 * Fixed sizes and elevation for the parallax navigation bar.
 */
package co.selrania.base.ui.compose.components.parallax

import androidx.compose.ui.unit.dp

internal object ParallaxNavBarDefaults {
    val iconSize = 48.dp
    val horizontalPadding = 12.dp
    val elevation = 4.dp
    val height = 64.dp
}
