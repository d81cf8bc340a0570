/*
 * Renders the period section of a subscription's pay-by-mobile detail as two Text composables: a
 * fixed title, then a body whose template depends on the subscription's end date and status. The
 * body fills {{...}} placeholders in a string resource with dates from formatDateToDayMonth. A
 * preview shows the expired case.
 */
package co.selrania.base.more.paybymobile.period

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.more.paybymobile.PayByMobileDefaults
import co.selrania.base.more.paybymobile.formatDateToDayMonth
import co.selrania.base.more.paybymobile.horizontalListItemContentPadding
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun PayByMobilePeriod(subscription: SubscriptionVo) {

    // Needed by getString and by formatDateToDayMonth, which both take a Context.
    val context = LocalContext.current

    Text(
        modifier = Modifier
            .horizontalListItemContentPadding()
            .padding(top = 6.dp),
        text = stringResource(id = R.string.paybymobile_detail_period_title),
        style = PayByMobileDefaults.typographyH5
    )

    // The available-until template is used when endDate is null or blank, or when status equals
    // "EXPIRED" exactly; otherwise the start and end dates both go into the active-period
    // template. The preview's status "EXPIRED" selects the first branch.
    Text(
        modifier = Modifier
            .horizontalListItemContentPadding(),
        text = if (subscription.endDate.isNullOrBlank() || subscription.status == "EXPIRED")
            context.getString(R.string.paybymobile_detail_subscription_availableuntil)
                .replace("{{date}}", subscription.endDate.formatDateToDayMonth(context, 1))
        else
            context.getString(R.string.paybymobile_detail_period_body_active)
                .replace(
                    "{{startDate}}",
                    subscription.startDate.formatDateToDayMonth(context)
                )
                .replace(
                    "{{endDate}}",
                    subscription.endDate.formatDateToDayMonth(context, 1)
                ),
        style = PayByMobileDefaults.typographyBody2
    )

}

@Preview
@Composable
private fun PreviewPayByMobilePeriod() {
    MyBaseTheme(true) {
        PayByMobilePeriod(
            subscription = SubscriptionVo(
                startDate = "2023-07-15T10:22:41",
                endDate = "2023-07-21T10:22:41",
                status = "EXPIRED",
                serviceId = "",
            )
        )
    }
}
