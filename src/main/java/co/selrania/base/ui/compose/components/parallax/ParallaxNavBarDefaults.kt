package co.selrania.base.ui.compose.components.parallax

import androidx.compose.ui.unit.dp

/**
 * Fixed sizes for the parallax nav bar; Height equals TopBarHeight there.
 */
internal object ParallaxNavBarDefaults {
    val IconSize = 48.dp
    val HorizontalPadding = 12.dp
    val Elevation = 4.dp
    val Height = 64.dp
}
