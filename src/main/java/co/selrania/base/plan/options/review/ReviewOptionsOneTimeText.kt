/*
 * Shows the localized one-time string as Text in ReviewOptionDefaults' body2 style, callable only
 * from Column content through its ColumnScope receiver.
 */
package co.selrania.base.plan.options.review

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
internal fun ColumnScope.ReviewOptionsOneTimeText() {
    Text(
        text = stringResource(R.string.core_text_onetime),
        style = ReviewOptionDefaults.typographyBody2
    )
}
