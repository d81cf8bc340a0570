/*
 * Draws a fixed placeholder of shimmering grey bars laid out like a message body: a short heading
 * bar, a four-line paragraph, a wide gap, a taller heading bar and a second four-line paragraph.
 * It takes no parameters and keeps no state. Each bar is a Box with a fixed height, a width given
 * as a fraction of the padded column, and its look from the shimmer modifier.
 */
package co.selrania.base.inboxmessages.details.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.util.shimmer

@Composable
fun InboxMessageDetailsBodyLoadingSkeleton() {
    // The horizontal inset comes from the shared theme value while the vertical 16.dp is local, so
    // changing MyBaseContentPadding also moves these bars; the column totals
    // 16+20+4·18+3·8+48+24+20+4·18+3·8 = 320dp plus 32dp padding.
    Column(
        modifier = Modifier
            .padding(
                horizontal = MyBaseContentPadding.horizontal,
                vertical = 16.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fractions apply to the width left after padding, so 0.4 of a 328dp content area gives
        // about 131dp.
        Box(
            modifier = Modifier
                .height(16.dp)
                .fillMaxWidth(fraction = .4f)
                .shimmer(),
        )

        // Modifier.size sets both dimensions, but in this Column only the 20dp height adds
        // spacing.
        Spacer(modifier = Modifier.size(20.dp))
        // Four 18dp lines with 8dp gaps, the last cut to 0.7, suggest a paragraph that ends short.
        Box(
            modifier = Modifier
                .height(18.dp)
                .fillMaxWidth(fraction = 1f)
                .shimmer(),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Box(
            modifier = Modifier
                .height(18.dp)
                .fillMaxWidth(fraction = 1f)
                .shimmer(),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Box(
            modifier = Modifier
                .height(18.dp)
                .fillMaxWidth(fraction = 1f)
                .shimmer(),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Box(
            modifier = Modifier
                .height(18.dp)
                .fillMaxWidth(fraction = .7f)
                .shimmer(),
        )

        // This 48dp gap, well above the 8dp and 20dp gaps inside a block, marks the break between
        // the two sections.
        Spacer(modifier = Modifier.size(48.dp))
        // At 24dp this second heading bar is taller than the 16dp first one.
        Box(
            modifier = Modifier
                .height(24.dp)
                .fillMaxWidth(fraction = .7f)
                .shimmer(),
        )

        // The second paragraph repeats the first block's heights, gaps and fractions, so a change
        // to one block's rhythm belongs in both.
        Spacer(modifier = Modifier.size(20.dp))
        Box(
            modifier = Modifier
                .height(18.dp)
                .fillMaxWidth(fraction = 1f)
                .shimmer(),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Box(
            modifier = Modifier
                .height(18.dp)
                .fillMaxWidth(fraction = 1f)
                .shimmer(),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Box(
            modifier = Modifier
                .height(18.dp)
                .fillMaxWidth(fraction = 1f)
                .shimmer(),
        )
        Spacer(modifier = Modifier.size(8.dp))
        Box(
            modifier = Modifier
                .height(18.dp)
                .fillMaxWidth(fraction = .7f)
                .shimmer(),
        )
    }
}
