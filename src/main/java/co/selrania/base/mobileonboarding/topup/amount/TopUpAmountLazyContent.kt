/*
 * Fills a lazy list for choosing a top-up amount: a header and a warning, then a section chosen by
 * the load state of the eligible amounts, then the bonus info. Success expands into the amount
 * grid wired to the click callback, Loading adds one placeholder item, and Error adds an error
 * view with its message and retry action.
 */
package co.selrania.base.mobileonboarding.topup.amount

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.util.ErrorView
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.data.models.topup.FirstTopUpPromoData
import co.selrania.base.ui.compose.theme.MyBaseContentPadding

private class TopUpAmountLazyContent(
    private val state: GenericState<List<EligibleTopUpAmount>>,
    private val onAmountClick: (EligibleTopUpAmount) -> Unit,
    private val firstTopUpPromo: FirstTopUpPromoData,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item { TopUpAmountSelectionTextViewHeader() }
        lazyColumn.item { TopUpAmountSelectionWarning() }

        when (state) {
            is GenericState.Success -> lazyColumn.topUpAmountGrid(state.value, onAmountClick)

            is GenericState.Loading -> {
                lazyColumn.item { TopUpAmountGridLoadingView() }
            }

            is GenericState.Error -> {
                lazyColumn.item { ErrorView(state.message, state.onRetry) }
            }
        }

        // This item is added after the state-dependent section, so the bonus info always sits
        // below the grid, the loader or the error.
        lazyColumn.item {
            TopUpBonusInfo(
                firstTopUpPromo,
                Modifier.padding(horizontal = MyBaseContentPadding.horizontal, vertical = 32.dp),
            )
        }
    }
}
