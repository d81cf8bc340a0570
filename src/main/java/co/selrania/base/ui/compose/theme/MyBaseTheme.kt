/*
 * Wraps content in the app's Material theme and provides the matching extended colors and
 * dark-mode flag. MyBaseTheme chooses between the dark and light sets, while MyBaseInvertedTheme
 * always uses the inverted light sets. Content reads extended colors through the MyBaseTheme
 * object.
 */
package co.selrania.base.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

object MyBaseTheme {
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current
}

@Composable
fun MyBaseTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // Dark only when it is requested and the system is dark: darkTheme = true with a light system
    // still gives the light sets.
    val darkMode = darkTheme && isSystemInDarkTheme()

    CompositionLocalProvider(
        LocalExtendedColors provides if (darkMode) MyBaseColors.darkColorsExtended else MyBaseColors.lightColorsExtended,
        LocalDarkModeEnabled provides (darkTheme && isSystemInDarkTheme())
    ) {
        // Reads the flag provided just above, which equals darkMode, so the Material and extended
        // colors come from the same mode.
        MaterialTheme(
            colors = if (LocalDarkModeEnabled.current) MyBaseColors.darkColors else MyBaseColors.lightColors,
            typography = MyBaseTypography,
            shapes = MyBaseShapes
        ) {
            // Full content alpha, so content draws at the exact palette colors instead of
            // Material's default emphasis.
            CompositionLocalProvider(LocalContentAlpha provides 1f) {
                content()
            }
        }
    }
}

@Composable
fun MyBaseInvertedTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalExtendedColors provides MyBaseColors.lightInvertedColorsExtended,
        LocalDarkModeEnabled provides false
    ) {
        MaterialTheme(
            colors = MyBaseColors.lightInvertedColors,
            typography = MyBaseTypography,
            shapes = MyBaseShapes
        ) {
            CompositionLocalProvider(LocalContentAlpha provides 1f) {
                content()
            }
        }
    }
}
