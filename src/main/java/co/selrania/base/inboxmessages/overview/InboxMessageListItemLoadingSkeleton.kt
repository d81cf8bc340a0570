/*
 * Draws a loading placeholder laid out like an inbox message row, with four stacked shimmer bars
 * in a weighted column on the left and a small shimmer square on the right.
 */
package co.selrania.base.inboxmessages.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import co.selrania.base.ui.compose.util.shimmer

@Composable
fun InboxMessageListItemLoadingSkeleton(modifier: Modifier = Modifier) {
    // The caller's modifier is extended, not replaced, so the 20 dp vertical padding and the
    // theme's horizontal padding always apply.
    Column(modifier = modifier.padding(horizontal = MyBaseContentPadding.horizontal, vertical = 20.dp)) {
        Row {
            // weight(1f) gives this column all the Row width left after the fixed 22 dp square,
            // and the 10 dp end padding keeps the bars apart from it.
            Column(modifier = Modifier
                .weight(1f)
                .padding(end = 10.dp)) {
                // Widths are fractions of the column, so the bars scale with screen width: the
                // first two take 90% and the last two take 70%.
                Box(
                    modifier = Modifier
                        .height(22.dp)
                        .fillMaxWidth(.9f)
                        .shimmer()
                )
                Spacer(modifier = Modifier.size(6.dp))
                Box(
                    modifier = Modifier
                        .height(15.dp)
                        .fillMaxWidth(.9f)
                        .shimmer()
                )
                Spacer(modifier = Modifier.size(6.dp))
                Box(
                    modifier = Modifier
                        .height(15.dp)
                        .fillMaxWidth(.7f)
                        .shimmer()
                )
                Spacer(modifier = Modifier.size(6.dp))
                Box(
                    modifier = Modifier
                        .height(10.dp)
                        .fillMaxWidth(.7f)
                        .shimmer()
                )
            }
            // The square matches the first bar's 22 dp height and sits at the top because Row
            // aligns its children to the top by default.
            Box(
                modifier = Modifier
                    .size(22.dp)
                    .shimmer()
            )
        }
    }
}
