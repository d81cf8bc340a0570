/*
 * Draws a fixed placeholder row shaped like a pay-by-mobile list entry: shimmering blocks stand in
 * for a leading square, two text lines and two trailing blocks, with a divider below. The outer
 * column and the divider use the package's shared list padding helpers. The function takes no
 * parameters and holds no state.
 */
package co.selrania.base.more.paybymobile.listitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.more.paybymobile.dividerListItemPadding
import co.selrania.base.more.paybymobile.horizontalListItemPadding
import co.selrania.base.more.paybymobile.topListItemPadding
import co.selrania.base.ui.compose.components.divider.MyBaseDivider
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.shimmer

@Composable
fun LoadingSkeletonPayByMobileListItem() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalListItemPadding()
            .topListItemPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Leading 24 dp square, with a 12 dp gap before the text column.
            Box(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(24.dp)
                    .shimmer(),
            )
            // weight(1f) gives this column all the width left after the fixed-size leading box and
            // trailing row. This keeps the trailing blocks against the right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Fractions are taken from this column's width, not the screen. With a 100 dp
                // column, this bar is 35 dp wide and the next one 70 dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 0.35f)
                        .height(22.dp)
                        .shimmer(),
                )

                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(fraction = 0.7f)
                        .height(20.dp)
                        .shimmer(),
                )
            }
            // Fixed 24 dp high to match the leading box. Its width is always 12 + 4 + 48 + 8 + 24
            // = 96 dp.
            Row(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .height(24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp, end = 8.dp)
                        .width(48.dp)
                        .height(24.dp)
                        .shimmer(),
                )

                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .shimmer(),
                )
            }
        }
        MyBaseDivider(modifier = Modifier.dividerListItemPadding())
    }
}

/**
 * Preview only; showBackground draws a background behind the skeleton in the IDE preview.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewPayByMobileListItem() {
    MyBaseTheme(true) {
        LoadingSkeletonPayByMobileListItem()
    }
}
