/*
 * Shows the monthly string as body2-styled Text.
 */
package co.selrania.base.plan.options.review

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
internal fun ColumnScope.ReviewOptionsMonthlyText() {
    Text(
        text = stringResource(R.string.core_text_monthly),
        style = ReviewOptionDefaults.typographyBody2
    )
}
