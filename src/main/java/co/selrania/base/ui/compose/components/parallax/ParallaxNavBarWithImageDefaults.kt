/*
 * Default sizes, colors, timings and factors for the parallax navigation bar with an image. The
 * color getters are composable, so they resolve from the current theme each time they are read.
 */
package co.selrania.base.ui.compose.components.parallax

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseColors
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal object ParallaxNavBarWithImageDefaults {
    val topBarHeight = 64.dp
    val imageMinHeight = 192.dp

    const val scaleOutFactor: Float = 0.75F

    val backgroundColor: Color
        @Composable get() = MaterialTheme.colors.primary

    val contentColor: Color
        @Composable get() = MyBaseColors.white

    /**
     * Fixed black at 40% alpha, so it is the same in light and dark themes.
     */
    val imageOverlayColor = MyBaseColors.black.copy(alpha = 0.4F)

    val skeletonSurfaceColor: Color
        /**
         * Follows the system dark-mode setting rather than the Material colors in use.
         */
        @Composable get() = if (isSystemInDarkTheme()) MyBaseColors.greyDark else MyBaseColors.greyLight

    val imageCrossFadeDuration: Duration = 300.milliseconds

    const val slideOutFactor: Float = 0.33F
}
