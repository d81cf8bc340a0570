/*
 * Shows the localized one-time total string as Text in h5 style for Column content; with no
 * parameters, it displays no computed figure.
 */
package co.selrania.base.plan.options.review

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
internal fun ColumnScope.ReviewOptionsTotalOneTimeAmount() {
    Text(
        text = stringResource(R.string.order_overview_totalamount_onetime),
        style = ReviewOptionDefaults.typographyH5
    )
}
