/*
 * Prepaid order call-to-action text. As a RowScope extension it can only be called where a Row
 * scope is the receiver.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
private fun RowScope.PrepaidCtaOrderText() {
    Text(text = stringResource(id = R.string.mobileonboarding_planselection_prepaid_cta_order))
}
