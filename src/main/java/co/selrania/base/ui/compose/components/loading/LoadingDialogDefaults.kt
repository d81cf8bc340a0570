/*
 * Fixed dp spacing for a loading dialog, split into inner padding and outer margin, each given per
 * side and as one PaddingValues.
 */
package co.selrania.base.ui.compose.components.loading

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object LoadingDialogDefaults {
    object Padding {
        val top = 20.dp
        val bottom = 20.dp
        val start = 16.dp
        val end = 16.dp

        /**
         * Built once from the four sides above, so changing a side also changes values.
         */
        val values = PaddingValues(
            start = start,
            top = top,
            end = end,
            bottom = bottom
        )
    }

    object Margin {
        val top = 40.dp
        val bottom = 40.dp
        val start = 10.dp
        val end = 10.dp

        /**
         * Vertical margin (40 dp) is four times the horizontal margin (10 dp).
         */
        val values = PaddingValues(
            start = start,
            top = top,
            end = end,
            bottom = bottom
        )
    }
}
