/*
 * Draws the skeleton grid as a lazy list item, inset on both sides by the horizontal value of
 * MyBaseContentPadding.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import co.selrania.base.ui.compose.theme.MyBaseContentPadding

@Composable
internal fun LazyItemScope.TopUpAmountSelectionSkeletonGridPadded() {
    SkeletonTopUpAmountGrid(modifier = Modifier.padding(horizontal = MyBaseContentPadding.horizontal))
}
