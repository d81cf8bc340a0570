/*
 * Holds the text and divider colors that Material Colors has no slots for, supplied per theme.
 */
package co.selrania.base.ui.compose.theme

import androidx.compose.ui.graphics.Color

data class ExtendedColors(
    val divider: Color,
    val textColorPrimary: Color,
    val textColorSecondary: Color,
    val textColorAccent: Color,
)
