/*
 * Renders a plan's details as a price line, optional promo tags and a bulleted list of
 * characteristic titles, emitted straight into the caller's layout.
 */
package co.selrania.base.mobileonboarding.order.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import co.selrania.base.data.models.sales.MobileOnboardingEligiblePlanInfo
import co.selrania.base.mobileonboarding.planselection.getPriceString
import co.selrania.base.plan.migration.getTitle
import co.selrania.base.ui.compose.components.text.BulletListText
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType

@Composable
fun PlanInfoListItemContent(planInfo: MobileOnboardingEligiblePlanInfo) {
    // Read here because getTitle needs a Context and runs inside mapNotNull, where composition
    // locals cannot be read.
    val context = LocalContext.current
    Text(
        modifier = Modifier.padding(top = 4.dp),
        text = planInfo.getPriceString(),
    )
    // Tags appear only when a discount exists and its promo label list is non-empty, so an empty
    // list adds no column or padding.
    planInfo.price.discount?.promoLabels?.takeIf { it.isNotEmpty() }?.let { promoLabels ->
        Column(
            modifier = Modifier.padding(vertical = 4.dp),
            verticalArrangement = Arrangement.Absolute.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            promoLabels.forEach { Tag(text = it, type = TagType.PROMO) }
        }
    }
    BulletListText(
        modifier = Modifier.padding(start = 8.dp, top = 4.dp),
        listItems = planInfo.characteristics.mapNotNull { it.getTitle(context) },
    )
}
