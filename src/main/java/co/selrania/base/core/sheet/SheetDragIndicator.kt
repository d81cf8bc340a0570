/*
 * Draws a fixed 32 by 6 dp rounded bar filled with the theme's secondary text color, with a
 * preview that renders it inside MyBaseTheme(true).
 */
package co.selrania.base.core.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun SheetDragIndicator() {
    // A 6 dp corner radius on a 6 dp tall box is clamped to half the height, so both ends come out
    // as full semicircles.
    Box(
        modifier = Modifier
            .width(32.dp)
            .height(6.dp)
            .background(
                color = MyBaseTheme.colors.textColorSecondary,
                shape = RoundedCornerShape(6.dp)
            ),
    )
}

@Preview
@Composable
private fun PreviewIntentSelection() {
   MyBaseTheme(true) {
       SheetDragIndicator()
   }
}
