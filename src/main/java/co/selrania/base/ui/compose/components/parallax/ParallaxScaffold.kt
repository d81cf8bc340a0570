/*
 * Lays out a screen whose header and body scroll together in one column while a top bar stays
 * pinned over them. The caller passes in and owns the ScrollState, so the same state that scrolls
 * the column can also be read outside it to drive the bar or the header.
 */
package co.selrania.base.ui.compose.components.parallax

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ParallaxScaffold(
    scrollState: ScrollState,
    topBar: @Composable () -> Unit,
    header: @Composable () -> Unit,
    body: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        color = MaterialTheme.colors.background
    ) {
        // The Box stacks its children in order, and TopStart pins the top bar to the top-left over
        // the column.
        Box(contentAlignment = Alignment.TopStart) {
            // The header comes first in the scrolling column, so it scrolls away under the top
            // bar. The navigation bar inset is padding inside the scrolled content, which keeps
            // the end of the body clear of the system bar.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                header()
                body()
            }
            // Drawn after the scrolling column so it stays on top of the content
            topBar()
        }
    }
}
