/*
 * Draws the header item of the loaded list, passing true only when subscriptions and recent
 * transactions are both empty.
 */
package co.selrania.base.more.paybymobile.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.PayByMobileOverviewLoadedHeader(
  state: PayByMobileOverviewState,
) {
  PayByMobileHeader(
    state.subscriptions.isEmpty() && state.recentTransactions.isEmpty(),
  )
}
