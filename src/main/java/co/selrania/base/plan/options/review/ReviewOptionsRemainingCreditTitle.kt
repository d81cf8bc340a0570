/*
 * Shows the remaining-credit title as Text in ReviewOptionDefaults' h5 style, unlike the body's
 * body2; the ColumnScope receiver restricts callers to Column content.
 */
package co.selrania.base.plan.options.review

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
internal fun ColumnScope.ReviewOptionsRemainingCreditTitle() {
    Text(
        text = stringResource(R.string.order_overview_remainingcredit_title),
        style = ReviewOptionDefaults.typographyH5
    )
}
