/*
 * Shows the localized confirm string as Text with no explicit style, so it inherits the
 * surrounding text style.
 */
package co.selrania.base.plan.options.review

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
internal fun RowScope.ReviewOptionsConfirmText() {
    Text(
        text = stringResource(R.string.order_options_overview_btn_confirm)
    )
}
