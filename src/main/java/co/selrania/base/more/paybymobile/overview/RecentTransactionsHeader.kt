package co.selrania.base.more.paybymobile.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.ui.compose.components.text.SectionHeader

// Section header shown above the recent transactions list.
internal val RecentTransactionsHeader: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(stringResource(
        R.string.paybymobile_overview_section_recenttransactions))
}
