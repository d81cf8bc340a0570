/*
 * Shows the current-plan label as Text in ReviewOptionDefaults' body2 style; having no scope
 * receiver, it fits any layout.
 */
package co.selrania.base.plan.options.review

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
internal fun ReviewOptionsCurrentPlanLabel() {
    Text(
        text = stringResource(id = R.string.order_overview_currentplan_label),
        style = ReviewOptionDefaults.typographyBody2
    )
}
