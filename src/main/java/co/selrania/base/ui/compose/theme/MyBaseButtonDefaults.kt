/*
 * Button sizing; the horizontal padding follows the shared content padding.
 */
package co.selrania.base.ui.compose.theme

import androidx.compose.ui.unit.dp

object MyBaseButtonDefaults {
    val paddingHorizontal = MyBaseContentPadding.horizontal
    val paddingVertical = 8.dp
    val height = 54.dp
}
