/*
 * Lays a flat list out as grid rows inside a lazy list scope: each lazy item is one Row of
 * columnCount equal-weight cells, filled in row-major order. In the last row, cells with no item
 * become weighted spacers, so its items keep the same width as those in full rows.
 */
package co.selrania.base.ui.compose.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun <T> LazyListScope.gridItems(
    data: List<T>,
    columnCount: Int,
    rowPadding: (rowCount: Int, rowIndex: Int) -> PaddingValues = { _, _ -> PaddingValues(0.dp) },
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(16.dp),
    itemContent: @Composable BoxScope.(item: T) -> Unit
) {
    // Ceiling division: 7 items in 3 columns gives 7/3 = 2, plus 1 for the remainder of 1, so 3
    // rows; columnCount must be above zero because it is the divisor.
    val rowCount = data.size.div(columnCount) + data.size.rem(columnCount).let { if (it == 0) 0 else 1 }

    items(rowCount) { rowIndex ->

        Row(
            modifier = Modifier.padding(rowPadding(rowCount, rowIndex)),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.Top
        ) {
            for (columnIndex in 0 until columnCount) {
                // Row-major index: in row 2 of a 3-column grid, column 1 maps to item 2*3+1 = 7.
                val itemIndex = rowIndex * columnCount + columnIndex

                if (itemIndex < data.size) {
                    val item = data[itemIndex]

                    // propagateMinConstraints makes the item content at least as large as its
                    // weighted cell.
                    Box(
                        modifier = Modifier.weight(1f, true),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = true
                    ) {
                        itemContent(item)
                    }
                } else {
                    // Takes up an empty cell's share of the width so the last row's items are not
                    // stretched.
                    Spacer(Modifier.weight(1f, true))
                }
            }
        }
    }
}
