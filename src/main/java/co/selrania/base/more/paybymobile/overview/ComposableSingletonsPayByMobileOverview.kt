/*
 * Holds the overview's two lazy-list section headers and its three preview lambdas as properties
 * of one internal object, so each is reached through a single shared instance.
 */
package co.selrania.base.more.paybymobile.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPayByMobileOverview {
    /**
     * The header lambdas use LazyItemScope as receiver, so they fit directly as lazy-list item
     * content.
     */
    val upcomingTransactionsHeader: @Composable LazyItemScope.() -> Unit = UpcomingTransactionsHeader
    val recentTransactionsHeader: @Composable LazyItemScope.() -> Unit = RecentTransactionsHeader
    /**
     * Each preview lambda renders the overview content in its loading, error or success state.
     */
    val loadingPreview: @Composable () -> Unit = PayByMobileOverviewLoadingPreview
    val errorPreview: @Composable () -> Unit = PayByMobileOverviewErrorPreview
    val successPreview: @Composable () -> Unit = PayByMobileOverviewSuccessPreview
}
