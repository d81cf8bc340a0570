/*
 * Fixed size and spacing values for the top app bar.
 */
package co.selrania.base.ui.compose.components.topbar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object TopAppBarDefaults {
  val Height = 48.dp
  val Elevation = 4.dp
  val HorizontalPadding = 4.dp

  /**
   * Horizontal padding on both sides, none vertically.
   */
  val ContentPadding = PaddingValues(
    start = HorizontalPadding,
    top = 0.dp,
    end = HorizontalPadding,
    bottom = 0.dp
  )
}
