/*
 * Select-plan call-to-action text. As a RowScope extension it goes inside a Row content lambda,
 * such as a button's.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
private fun RowScope.SelectPlanCtaText() {
    Text(text = stringResource(id = R.string.mobileonboarding_planselection_cta_selectplan))
}
