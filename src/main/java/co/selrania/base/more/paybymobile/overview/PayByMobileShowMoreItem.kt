/*
 * Draws the show-more-transactions button as a lazy-list item. invoke builds a composable holding
 * a TertiaryButton with the more-transactions label and runs it on the supplied composer. A click
 * runs PayByMobileShowMoreTransactionsAction with the same analytics and showAllTransactions
 * state, which tracks the event and sets the flag to true. The caller owns the flag, and this
 * class only passes it through.
 */
package co.selrania.base.more.paybymobile.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.theme.MyBaseContentPadding
import kotlin.Lazy

/**
 * analytics stays Lazy here, so the instance is resolved only when a click reads its value, not
 * when the item is drawn.
 */
internal class PayByMobileShowMoreItem(
    private val analytics: Lazy<MyBaseAnalytics>,
    private val showAllTransactions: MutableState<Boolean>,
): Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The click handler is built inside the lambda, so every run of content makes a new action
        // around the same analytics and state.
        val content: @Composable () -> Unit = {
            TertiaryButton(
                text = stringResource(R.string.paybymobile_overview_cta_moretransactions),
                onClick = PayByMobileShowMoreTransactionsAction(
                    analytics, showAllTransactions
                ),
                modifier = Modifier
                    .padding(
                        horizontal = MyBaseContentPadding.horizontal,
                        vertical = 20.dp,
                    ),
                contentPadding = PaddingValues(0.dp),
            )
        }
        // A composable lambda is compiled to a (Composer, Int) -> Unit; run it on the given composer.
        @Suppress("UNCHECKED_CAST")
        val render = content as (Composer, Int) -> Unit
        render(composer, 0)
    }

}
