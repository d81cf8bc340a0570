/*
 * Measures the main content, derives a size from it, and hands that size to dependent content
 * composed in the same pass. Both are placed at the origin in a layout of that size, and the main
 * content can be left unplaced while still measured.
 */
package co.selrania.base.core.animation.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.SubcomposeLayout

@Composable
fun DimensionSubComposeLayout(
    modifier: Modifier = Modifier,
    keepLargestSize: Boolean = true,
    placeMainContent: Boolean = true,
    mainContent: @Composable () -> Unit,
    dependentContent: @Composable (Size) -> Unit
) {
    var size by remember { mutableStateOf(Size.Zero) }
    SubcomposeLayout(modifier) { constraints ->

        val mainPlaceables = subcompose(SubComposeItems.Main, mainContent).map {
            // Minimum constraints are dropped so the main content reports its natural size.
            it.measure(constraints.copy(minWidth = 0, minHeight = 0))
        }

        var mainSize: Size = Size.Zero

        // Widths add up side by side while height takes the last placeable's value, so 40x20 then
        // 30x25 gives 70x25.
        mainPlaceables.forEach {
            mainSize = mainSize.copy(
                width = mainSize.width + it.width,
                height = it.height.toFloat()
            )
        }

        // Only if size is larger, replace current size.
        // This will also guarantee shrinking size if keepLargestSize is false
        size = if (mainSize.isLargerThan(size) || !keepLargestSize) {
            mainSize
        } else size

        val dependentPlaceables = subcompose(SubComposeItems.Dependent) {
            // Reads the size computed earlier in this pass, so this subcompose must follow the
            // main one.
            dependentContent(size)
        }.map {
            it.measure(constraints)
        }

        layout(size.width.toInt(), size.height.toInt()) {
            if (placeMainContent) {
                mainPlaceables.forEach {
                    it.placeRelative(0, 0)
                }
            }

            dependentPlaceables.forEach {
                it.placeRelative(0, 0)
            }
        }
    }
}

/**
 * Only the larger dimension counts, so 100x40 against 80x120 compares 100 with 120.
 */
private fun Size.isLargerThan(other: Size): Boolean {
    return maxDimension > other.maxDimension
}
