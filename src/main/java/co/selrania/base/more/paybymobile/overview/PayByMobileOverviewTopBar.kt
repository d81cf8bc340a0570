/*
 * Shows the pay-by-mobile overview title with a back action wired to navigateUp, and hands TopBar
 * the same LazyListState type the overview content receives.
 */
package co.selrania.base.more.paybymobile.overview

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.selrania.base.R
import co.selrania.base.ui.compose.components.topbar.TopBar

@Composable
internal fun PayByMobileOverviewTopBar(
  navigateUp: () -> Unit,
  lazyListState: LazyListState
) {
  TopBar(
    title = stringResource(R.string.paybymobile_overview_title),
    onNavClick = navigateUp,
    lazyListState = lazyListState
  )
}
