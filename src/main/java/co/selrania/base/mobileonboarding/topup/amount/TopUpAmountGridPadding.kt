package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

import co.selrania.base.ui.compose.theme.MyBaseContentPadding

// The last item in the grid gets no bottom padding.
internal val topUpAmountGridPadding: (size: Int, index: Int) -> PaddingValues = {
    size,
    index ->
    PaddingValues(
        start = MyBaseContentPadding.horizontal,
        end = MyBaseContentPadding.horizontal,
        bottom = if (index == size - 1) 0.dp else 8.dp,
    )
}
