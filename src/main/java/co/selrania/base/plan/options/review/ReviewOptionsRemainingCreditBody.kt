/*
 * Shows the remaining-credit body string as Text in body2 style; without a scope receiver, any
 * parent layout can call it.
 */
package co.selrania.base.plan.options.review

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
internal fun ReviewOptionsRemainingCreditBody() {
    Text(
        text = stringResource(R.string.order_overview_remainingcredit_body),
        style = ReviewOptionDefaults.typographyBody2
    )
}
