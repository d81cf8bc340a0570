/*
 * Draws a Material divider tinted for the background beneath it: callers pass that background,
 * defaulting to the theme surface, and a private helper maps it to the divider color.
 */
package co.selrania.base.ui.compose.components.divider

import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun MyBaseDivider(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
) {
    Divider(modifier, dividerColorFor(backgroundColor))
}

// Picks the divider color that fits the background it is drawn on.
@Composable
private fun dividerColorFor(color: Color) = when (color) {
    // Matches use exact color equality, alpha included; unlisted colors get onSurface at 12%
    // alpha.
    MaterialTheme.colors.surface -> MyBaseTheme.colors.divider
    MyBaseColors.ocean -> MyBaseColors.green100.copy(alpha = 0.5f)
    else -> MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
}
