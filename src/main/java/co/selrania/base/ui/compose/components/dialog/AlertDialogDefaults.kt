/*
 * Fixed spacing for alert dialogs, with the outer margin and the inner padding each given as
 * separate Dp sides and as one PaddingValues built from those sides.
 */
package co.selrania.base.ui.compose.components.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object AlertDialogDefaults {

    object Margin {
        val top: Dp = 40.dp
        val bottom: Dp = 40.dp
        val start: Dp = 10.dp
        val end: Dp = 10.dp

        /**
         * This is declared after the four sides because it reads them while the object
         * initializes.
         */
        val values: PaddingValues = PaddingValues(
            start = start,
            top = top,
            end = end,
            bottom = bottom,
        )
    }

    object Padding {
        val top: Dp = 20.dp
        val bottom: Dp = 20.dp
        val start: Dp = 16.dp
        val end: Dp = 16.dp

        val values: PaddingValues = PaddingValues(
            start = start,
            top = top,
            end = end,
            bottom = bottom,
        )
    }
}
