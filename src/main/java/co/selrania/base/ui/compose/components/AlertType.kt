/*
 * Maps each alert kind to an icon and to light and dark colors for its title, body, background and
 * icon. The composable getters read LocalDarkModeEnabled and MaterialTheme, so they can only be
 * called inside a composition.
 */
package co.selrania.base.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import co.selrania.base.ui.R
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.LocalDarkModeEnabled

/**
 * Each entry holds a light and a dark palette, and the composable getters pick one from
 * LocalDarkModeEnabled. Unset title and body colors fall back to black or greyDark in light mode
 * and white in dark mode.
 */
enum class AlertType(
    @DrawableRes val icon: Int,
    private val lightTitleColor: Color = MyBaseColors.black,
    private val darkTitleColor: Color = MyBaseColors.white,
    private val lightBodyColor: Color = MyBaseColors.greyDark,
    private val darkBodyColor: Color = MyBaseColors.white,
    private val lightBackgroundColor: Color,
    private val darkBackgroundColor: Color,
    private val lightIconTint: Color,
    private val darkIconTint: Color,
) {
    /**
     * The title colors repeat the defaults, and the body takes the default greyDark in light mode
     * and white in dark mode.
     */
    Information(
        icon = R.drawable.ico_24_info,
        lightTitleColor = MyBaseColors.black,
        darkTitleColor = MyBaseColors.white,
        lightBackgroundColor = MyBaseColors.blue100,
        darkBackgroundColor = MyBaseColors.cadet,
        lightIconTint = MyBaseColors.blue,
        darkIconTint = MyBaseColors.blue
    ),
    /**
     * Unlike Information, the dark body is greyLight instead of white, and the icon tint differs
     * between modes.
     */
    InformationPlain(
        icon = R.drawable.ico_24_info,
        lightTitleColor = MyBaseColors.black,
        darkTitleColor = MyBaseColors.white,
        lightBodyColor = MyBaseColors.greyDark,
        darkBodyColor = MyBaseColors.greyLight,
        lightBackgroundColor = MyBaseColors.greyLight100,
        darkBackgroundColor = MyBaseColors.crow,
        lightIconTint = MyBaseColors.ocean,
        darkIconTint = MyBaseColors.aero
    ),
    /**
     * Success keeps its light palette in dark mode, with a green100 background, a black title and
     * a greyDark body; only the icon tint changes.
     */
    Success(
        icon = R.drawable.ico_24_success,
        lightTitleColor = MyBaseColors.black,
        darkTitleColor = MyBaseColors.black,
        lightBodyColor = MyBaseColors.greyDark,
        darkBodyColor = MyBaseColors.greyDark,
        lightBackgroundColor = MyBaseColors.green100,
        darkBackgroundColor = MyBaseColors.green100,
        lightIconTint = MyBaseColors.green,
        darkIconTint = MyBaseColors.green200
    ),
    /**
     * The body falls back to greyDark in light mode and white in dark mode.
     */
    Warning(
        icon = R.drawable.ico_24_attention,
        lightTitleColor = MyBaseColors.black,
        darkTitleColor = MyBaseColors.white,
        lightBackgroundColor = MyBaseColors.orange100,
        darkBackgroundColor = MyBaseColors.coyote,
        lightIconTint = MyBaseColors.orange,
        darkIconTint = MyBaseColors.orange
    ),
    /**
     * In light mode the body stays at the default greyDark, while in dark mode both title and body
     * turn black over the coral background.
     */
    Error(
        icon = R.drawable.ico_24_attention,
        lightTitleColor = MyBaseColors.black,
        darkTitleColor = MyBaseColors.black,
        darkBodyColor = MyBaseColors.black,
        lightBackgroundColor = MyBaseColors.red100,
        darkBackgroundColor = MyBaseColors.coral,
        lightIconTint = MyBaseColors.red,
        darkIconTint = MyBaseColors.red200
    );

    val titleColor: Color
        @Composable
        get() = if (LocalDarkModeEnabled.current) darkTitleColor else lightTitleColor

    /**
     * Takes h5 from the current theme and overrides only its color, so size and weight still
     * follow the theme.
     */
    val titleStyle: TextStyle
        @Composable
        get() = MaterialTheme.typography.h5.copy(color = titleColor)

    val bodyColor: Color
        @Composable
        get() = if (LocalDarkModeEnabled.current) darkBodyColor else lightBodyColor

    /**
     * Takes body2 from the current theme and swaps in the mode's body color.
     */
    val bodyStyle: TextStyle
        @Composable
        get() = MaterialTheme.typography.body2.copy(color = bodyColor)

    val backgroundColor: Color
        @Composable
        get() = if (LocalDarkModeEnabled.current) darkBackgroundColor else lightBackgroundColor

    val iconTint: Color
        @Composable
        get() = if (LocalDarkModeEnabled.current) darkIconTint else lightIconTint
}
