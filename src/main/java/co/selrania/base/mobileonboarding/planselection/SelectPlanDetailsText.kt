/*
 * Details call-to-action text, held to one line by maxLines = 1, so longer translations are cut
 * off rather than wrapped.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

@Composable
private fun SelectPlanDetailsText() {
    Text(
        text = stringResource(id = R.string.mobileonboarding_planselection_cta_details),
        maxLines = 1
    )
}
