/*
 * Shows a subscription's service label above one status tag. The tag is either a renewal notice
 * that carries the end date formatted as day and month, or a stopped tag. Everything is derived
 * from the passed SubscriptionVo, and the composable keeps no state of its own. The private
 * preview renders a sample active subscription inside MyBaseTheme.
 */
package co.selrania.base.more.paybymobile.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.more.paybymobile.PayByMobileDefaults
import co.selrania.base.more.paybymobile.formatDateToDayMonth
import co.selrania.base.more.paybymobile.getLocalized
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun PayByMobileSubscription(
    subscription: SubscriptionVo,
    modifier: Modifier = Modifier,
) {
    // Read here because formatDateToDayMonth needs a Context, and LocalContext can only be read
    // inside composition.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null serviceText renders an empty label rather than skipping the Text, so the tag's
        // position stays the same.
        Text(
            subscription.serviceText?.getLocalized() ?: "",
            style = PayByMobileDefaults.typographyH5
        )
        // Blank strings are turned into null before formatting, so the formatter only receives
        // non-blank input.
        val endDate = subscription.endDate?.takeIf { it.isNotBlank() }
            ?.formatDateToDayMonth(context)

        // Renewal needs a non-blank formatted date and any status string other than "EXPIRED". A
        // missing date, or status "EXPIRED" even with a date, falls to the stopped tag.
        if (!endDate.isNullOrBlank() && subscription.status != "EXPIRED") {
            // The "{{date}}" placeholder in the resource string is replaced with the formatted end
            // date.
            Tag(
                text = stringResource(id = R.string.paybymobile_overview_renewal_tag)
                    .replace("{{date}}", endDate),
                type = TagType.INFORMATION,
                modifier = Modifier.padding(top = 4.dp)
            )
        } else {
            Tag(
                text = stringResource(id = R.string.core_tag_stopped),
                type = TagType.INACTIVE,
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }
}

@Preview
@Composable
private fun PreviewPayByMobileSubscription() {
    MyBaseTheme(true) {
        // Status "ACTIVE" with a non-blank endDate makes the preview take the renewal branch.
        PayByMobileSubscription(
            subscription = SubscriptionVo(
                endDate = "2007-03-01T13:00:00Z",
                status = "ACTIVE",
                serviceId = "", startDate = "2007-02-01T13:00:00Z"
            )
        )
    }
}
