/*
 * Lays out a full-width surface that holds a padded column of buttons, and raises its shadow while
 * a paired scrolling content has not reached its end. The ScrollState and LazyListState overloads
 * each decide whether the end is reached, animate the elevation between zero and
 * ButtonColumnDefaults.elevation, and hand the animated value to the third overload, which draws
 * the Surface and Column. A private LazyListState extension checks whether the last item lies
 * wholly inside the viewport.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun ButtonColumn(
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.surface,
    contentPadding: PaddingValues = ButtonColumnDefaults.contentPadding,
    content: @Composable ColumnScope.() -> Unit
) {
    val elevation = animateDpAsState(
        targetValue = if (scrollState.value == scrollState.maxValue) {
            0.dp
        } else {
            ButtonColumnDefaults.elevation
        }
    )
    // The qualified call goes to the overload that takes an elevation Dp, not back into this one.
    co.selrania.base.ui.compose.components.button.ButtonColumn(
        modifier = modifier,
        elevation = elevation.value,
        color = color,
        contentPadding = contentPadding,
        content = content
    )
}

@Composable
fun ButtonColumn(
    listState: LazyListState,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.surface,
    contentPadding: PaddingValues = ButtonColumnDefaults.contentPadding,
    content: @Composable ColumnScope.() -> Unit
) {
    // Keying remember on the scroll offset rebuilds the derived state as the list moves, and
    // derivedStateOf re-reads the layout info. An empty list has no visible items, so it counts as
    // not fully visible and keeps the shadow.
    val showElevation by remember(listState.firstVisibleItemScrollOffset) {
        derivedStateOf { !listState.isLastItemFullyVisible() }
    }
    val elevation = animateDpAsState(
        targetValue = if (showElevation) {
            ButtonColumnDefaults.elevation
        } else {
            0.dp
        }
    )
    co.selrania.base.ui.compose.components.button.ButtonColumn(
        modifier = modifier,
        elevation = elevation.value,
        color = color,
        contentPadding = contentPadding,
        content = content
    )
}

@Composable
fun ButtonColumn(
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    color: Color = MaterialTheme.colors.surface,
    contentPadding: PaddingValues = ButtonColumnDefaults.contentPadding,
    verticalArrangement: Arrangement.Vertical = Arrangement.Absolute.spacedBy(8.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    // Elevation goes on the Surface, so the shadow covers the full width, while the padding
    // applies only to the inner Column.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = color,
        elevation = elevation
    ) {
        Column(
            modifier = Modifier
                .padding(contentPadding),
            verticalArrangement = verticalArrangement,
            content = content
        )
    }
}

private fun LazyListState.isLastItemFullyVisible(): Boolean {
    val totalItemsCount = layoutInfo.totalItemsCount
    // No visible items means the method returns false.
    val lastItemInfo = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false

    // The last visible item must be the list's final item, by index, before its bounds are
    // checked.
    val isLastItemVisible = totalItemsCount - 1 == lastItemInfo.index
    if (!isLastItemVisible) return false

    // The start and end offsets measure how far the item overhangs each viewport edge. For
    // example, with the viewport ending at 1000, an item at offset 900 with size 150 ends at 1050,
    // giving an endOffset of 50, so it is not fully visible.
    val startOffset = (layoutInfo.viewportStartOffset - lastItemInfo.offset).coerceAtLeast(0)
    val endOffset = (
        (lastItemInfo.offset + lastItemInfo.size) - layoutInfo.viewportEndOffset
        )
        .coerceAtLeast(0)

    return startOffset == 0 && endOffset == 0
}

