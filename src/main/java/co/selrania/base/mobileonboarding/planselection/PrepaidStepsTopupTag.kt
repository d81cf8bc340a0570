/*
 * Shows the prepaid top-up step label as a Tag styled with TagType.PROMO. Since it is private,
 * only code in this file can reach it.
 */
package co.selrania.base.mobileonboarding.planselection

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType

@Composable
private fun PrepaidStepsTopupTag() {
    Tag(
        text = stringResource(id = R.string.mobileonboarding_planselection_prepaid_steps_topup_tag),
        type = TagType.PROMO
    )
}
