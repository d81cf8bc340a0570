/*
 * Supplies theme-dependent colors for the data jump screen. Each getter reads
 * LocalDarkModeEnabled, so it is @Composable and must be read during composition.
 */
package co.selrania.base.datajump

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import co.selrania.base.ui.compose.theme.LocalDarkModeEnabled

object DataJumpColors {
    /**
     * Returns six raw Int values per theme rather than Color objects.
     */
    val confetti
        @Composable
        get() = if (LocalDarkModeEnabled.current) listOf(
            0x89e1d4,
            0x60d7c5,
            0x38ccb7,
            0x2aa795,
            0x207e70,
            0x16554c
        ) else listOf(0xdcf9fa, 0xcfeeee, 0x9dc7c6, 0x679d9b, 0x2d6867, 0x003331)
    val carriedOverLabel
        @Composable
        get() = if (LocalDarkModeEnabled.current) LocalContentColor.current else Color(0xff60b0b2)

    /**
     * Uses the primary color in dark mode and onSurface in light mode.
     */
    val circleBackground
        @Composable
        get() = if (LocalDarkModeEnabled.current) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
}
