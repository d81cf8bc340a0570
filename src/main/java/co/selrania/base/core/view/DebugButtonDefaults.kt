/*
 * Builds outlined-button colors whose content color follows the theme's dark-mode flag: the dark
 * variant when dark mode is on, the light one otherwise.
 */
package co.selrania.base.core.view

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import co.selrania.base.ui.compose.theme.LocalDarkModeEnabled

private object DebugButtonDefaults {
    private val colorLight = Color(0xFFBE06DF)
    private val colorDark = Color(0xFFEF90FF)

    /**
     * Reading the composition local makes callers recompose when dark mode changes.
     */
    @Composable
    fun colors(): ButtonColors = ButtonDefaults.outlinedButtonColors(
        contentColor = if (LocalDarkModeEnabled.current) {
            colorDark
        } else {
            colorLight
        }
    )
}
