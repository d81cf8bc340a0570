/*
 * Defines the timing and look of an animated overlay. AnimationSpecs gives each overlay element
 * its own enter and exit timing, so the elements appear in one order and leave in another. Styles
 * supplies colors and text styles through composable getters that read the current MaterialTheme,
 * so they can only be read during composition. Both text styles are built from foregroundColor, so
 * overriding that one property recolors all text.
 */
package co.selrania.base.core.animation.overlay

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

import co.selrania.base.core.animation.common.AnimationSpecs as CommonAnimationSpecs
import co.selrania.base.ui.compose.theme.MyBaseColors

sealed class AnimatedOverlayDefaults {

    object AnimationSpecs {

        /**
         * Prefix of every spec's label, giving names such as AnimatedOverlay.Frame.
         */
        const val label = "AnimatedOverlay"

        // Arguments: label, enter delay, enter duration, enter easing, exit delay, exit duration, exit easing
        val background = CommonAnimationSpecs(
            "$label.Background",
            0,
            200,
            CubicBezierEasing(0f, 0f, 0.4f, 1f),
            800,
            120,
            LinearEasing
        )

        /**
         * On enter, the frame runs from 160 to 1060 ms. On exit it starts at once, while the
         * background waits 800 ms and fades last, ending at 920 ms.
         */
        val frame = CommonAnimationSpecs(
            "$label.Frame",
            160,
            900,
            CubicBezierEasing(0.6f, 0f, 0.4f, 1f),
            0,
            900,
            CubicBezierEasing(0.6f, 0f, 0.4f, 1f)
        )

        val title = CommonAnimationSpecs(
            "$label.Title",
            360,
            120,
            LinearEasing,
            440,
            80,
            LinearEasing
        )

        /**
         * The body enters at 240 ms, before the title at 360 ms. On exit the title and close icon
         * leave first (440 to 520 ms), then the body (480 to 600 ms).
         */
        val body = CommonAnimationSpecs(
            "$label.Body",
            240,
            160,
            LinearEasing,
            480,
            120,
            LinearEasing
        )

        val closeIcon = CommonAnimationSpecs(
            "$label.CloseIcon",
            400,
            120,
            LinearEasing,
            440,
            80,
            LinearEasing
        )

        /**
         * The buttons enter last, from 520 to 900 ms, but leave early, from 400 to 740 ms.
         */
        val buttons = CommonAnimationSpecs(
            "$label.Buttons",
            520,
            380,
            CubicBezierEasing(0f, 0f, 0.4f, 1f),
            400,
            340,
            CubicBezierEasing(0f, 0f, 0.4f, 1f)
        )
    }

    /**
     * Each variant overrides only what differs from the open defaults at the bottom of this class
     * and inherits the rest.
     */
    sealed class Styles {

        object BluePromoGradient: Styles() {

            override val backgroundColor: Color
                @Composable get() = MyBaseColors.bluePromo

            override val titleTypography: TextStyle
                @Composable get() = MaterialTheme.typography.h3.copy(color = foregroundColor)

            override val bodyTypography: TextStyle
                @Composable get() = MaterialTheme.typography.h5.copy(color = foregroundColor)
        }

        /**
         * Keeps every default, including the transparent background.
         */
        open class Image(@DrawableRes val drawableRes: Int): Styles()

        object Primary: Styles() {

            override val backgroundColor: Color
                @Composable get() = MaterialTheme.colors.surface
        }

        /**
         * fallbackRes becomes the inherited drawableRes. Unlike plain Image, this style paints the
         * theme surface behind the content.
         */
        class RemoteImage(@DrawableRes fallbackRes: Int, val remoteUrl: String): Image(fallbackRes) {

            override val backgroundColor: Color
                @Composable get() = MaterialTheme.colors.surface
        }

        open val foregroundColor: Color
            @Composable get() = MaterialTheme.colors.primary

        open val backgroundColor: Color
            @Composable get() = Color.Transparent

        open val titleTypography: TextStyle
            /**
             * Recomputed on each read, so a subclass that changes only foregroundColor also
             * changes both text styles.
             */
            @Composable get() = MaterialTheme.typography.h2.copy(color = foregroundColor)

        open val bodyTypography: TextStyle
            @Composable get() = MaterialTheme.typography.body1.copy(color = foregroundColor)
    }
}
