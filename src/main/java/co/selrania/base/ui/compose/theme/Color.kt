/*
 * Composition locals for the extended colors and the dark-mode flag, read through the theme
 * functions.
 */
package co.selrania.base.ui.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalExtendedColors = staticCompositionLocalOf {
    ExtendedColors(
        divider = Color.Unspecified,
        textColorPrimary = Color.Unspecified,
        textColorSecondary = Color.Unspecified,
        textColorAccent = Color.Unspecified,
    )
}

/**
 * Reads true when no theme provider wraps the composition.
 */
val LocalDarkModeEnabled = staticCompositionLocalOf { true }
