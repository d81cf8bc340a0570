/*
 * Shows the localized monthly-total string as h5-styled Text inside Column content; taking no
 * parameters, it renders no computed amount.
 */
package co.selrania.base.plan.options.review

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
internal fun ColumnScope.ReviewOptionsTotalMonthlyAmount() {
    Text(
        text = stringResource(R.string.order_overview_totalamount_monthly),
        style = ReviewOptionDefaults.typographyH5
    )
}
