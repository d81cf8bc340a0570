/*
 * Puts a subscription into the shared PayByMobileListItem and passes it the callbacks, a price and
 * the caller-owned isExpanded flag. The main content is the PayByMobileSubscription summary. The
 * positional block holds the period, any details state and a stop button.
 */
package co.selrania.base.more.paybymobile.subscription

import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.data.models.mobile.SubscriptionVo
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.formatting.safeToDouble
import co.selrania.base.more.paybymobile.details.PayByMobileDetails
import co.selrania.base.more.paybymobile.listitem.PayByMobileListItem
import co.selrania.base.more.paybymobile.period.PayByMobilePeriod
import co.selrania.base.ui.compose.components.button.TertiaryButton
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun PayByMobileSubscriptionListItem(
    subscription: SubscriptionVo,
    subscriptionDetailsState: GenericState<CompanySupportVo>?,
    onClick: () -> Unit,
    onCancel: () -> Unit,
    isExpanded: Boolean = false
) {
    // The price is built from the subscription's strings: a null price becomes 0.0 and a null unit
    // becomes "EUR". The summary gets weight(1f) so it takes the row space the other item parts
    // leave free.
    PayByMobileListItem(
        {
            PayByMobilePeriod(subscription)
            // A null state skips the details block entirely. A non-null state, whatever it holds,
            // is passed through for PayByMobileDetails to render.
            subscriptionDetailsState?.let { PayByMobileDetails(it) }

            // This rule is stricter than the renewal tag's rule. Status must be exactly "ACTIVE",
            // and endDate only has to be non-null, so a blank date still shows the button.
            if (subscription.endDate != null && subscription.status == "ACTIVE") {
                // The error colour marks stopping as destructive. A tap only calls onCancel, so
                // the caller does the actual cancelling.
                TertiaryButton(
                    text = stringResource(id = R.string.paybymobile_detail_cta_stopsubscription),
                    onClick = onCancel,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 12.dp),
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colors.error
                    )
                )
            }
        },
        onClick = onClick,
        price = Price(
            amount = subscription.price?.safeToDouble() ?: 0.0,
            currencyCode = subscription.unit ?: "EUR",
            type = PriceType.OneTime
        ),
        iconLeading = R.drawable.ico_24_repeat,
        isExpanded = isExpanded,
        content = {
            PayByMobileSubscription(
                subscription = subscription,
                modifier = Modifier.weight(1f)
            )
        },
    )
}

@Preview
@Composable
private fun PreviewPayByMobileSubscriptionListItem() {
    MyBaseTheme(true) {
        // "ACTIVE" with an endDate satisfies the stop-button rule. The null details state skips
        // PayByMobileDetails.
        PayByMobileSubscriptionListItem(
            subscription = SubscriptionVo(
                price = "1.00",
                unit = "EUR",
                startDate = "2022-07-26T11:45:05",
                endDate = "2022-07-27T14:00:00",
                status = "ACTIVE",
                serviceId = ""
            ),
            subscriptionDetailsState = null,
            onClick = {},
            onCancel = {},
            isExpanded = false
        )
    }
}
