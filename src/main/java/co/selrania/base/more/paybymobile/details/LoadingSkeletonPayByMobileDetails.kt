/*
 * Draws a shimmering placeholder for the pay-by-mobile details while they load. It shows one short
 * title bar and then `lines` longer, thinner bars, stacked from the top-left of a full-width
 * column. The preview renders it with its defaults inside MyBaseTheme.
 */
package co.selrania.base.more.paybymobile.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.compose.util.shimmer

@Composable
fun LoadingSkeletonPayByMobileDetails(
    modifier: Modifier = Modifier,
    lines: Int = 1,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Padding comes before fillMaxWidth, so the fraction applies to the width left after the
        // insets: a 360dp column leaves 300dp, which gives a 105dp title bar.
        Box(
            modifier = Modifier
                .padding(start = 36.dp, end = 24.dp)
                .fillMaxWidth(0.35f)
                .height(22.dp)
                .shimmer(),
        )
        // Zero or a negative count runs no iterations and leaves only the title bar; each extra
        // row is 70% of the inset width with a 6dp gap above it.
        repeat(lines) {
            Box(
                modifier = Modifier
                    .padding(start = 36.dp, top = 6.dp, end = 24.dp)
                    .fillMaxWidth(0.7f)
                    .height(18.dp)
                    .shimmer(),
            )
        }
    }
}

@Preview
@Composable
private fun PreviewLoadingSkeletonPayByMobileDetails() {
    MyBaseTheme(true) {
        LoadingSkeletonPayByMobileDetails()
    }
}
