/*
 * Wraps one transaction in the shared PayByMobileListItem row, with a currency icon at the start.
 * The row's main content is PayByMobileTransaction with weight 1f. Its price is a one-time Price
 * built from the transaction's price string and unit. Its expandable details come from
 * PayByMobileDetails, fed by the given support state and the transaction description. Clicks go
 * straight to the caller's onClick, and isExpanded, false by default, is passed through unchanged.
 */
package co.selrania.base.more.paybymobile.transaction

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.R
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.mobile.CompanySupportVo
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.formatting.safeToDouble
import co.selrania.base.more.paybymobile.details.PayByMobileDetails
import co.selrania.base.more.paybymobile.listitem.PayByMobileListItem
import co.selrania.base.ui.compose.theme.MyBaseTheme
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * A null state leaves the details slot empty even when isExpanded is true.
 */
@Composable
fun PayByMobileTransactionListItem(
    transaction: TransactionVo,
    state: GenericState<CompanySupportVo>?,
    onClick: () -> Unit,
    isExpanded: Boolean = false
) {
    // A price string that is missing or does not convert to a Double shows as 0. For example,
    // "3.99" with "EUR" becomes a one-time price of 3.99.
    PayByMobileListItem(
        isExpanded = isExpanded,
        details = {
            state?.let {
                // Only reached when state is non-null; the whole GenericState, not just a success
                // value, is passed to PayByMobileDetails.
                PayByMobileDetails(
                    detailsState = it,
                    description = transaction.description
                )
            }
        },
        price = Price(
            amount = transaction.price?.safeToDouble() ?: 0.0,
            currencyCode = transaction.unit,
            type = PriceType.OneTime
        ),
        onClick = onClick,
        content = {
            PayByMobileTransaction(
                modifier = Modifier.weight(1f),
                transaction = transaction
            )
        },
        iconLeading = R.drawable.ico_24_currency,
    )
}

@Preview
@Composable
private fun PreviewPayByMobileTransactionListItem() {
    val context: Context = LocalContext.current
    // The same ThreeTenABP setup as the transaction preview, needed for the purchase date line.
    AndroidThreeTen.init(context)
    MyBaseTheme(darkTheme = true) {
        // Shown expanded with a Success state, so the preview draws the details section as well as
        // the row.
        PayByMobileTransactionListItem(
            state = GenericState.Success(
                CompanySupportVo(companyName = "Company", email = "support@company.example")
            ),
            transaction = TransactionVo(
                description = "PayByMobileTransactionListItem - PreviewPayByMobileProviderListItem",
                price = "3.99",
                unit = "EUR",
                purchaseDate = "2021-12-28T12:16:30.000Z"
            ),
            isExpanded = true,
            onClick = {}
        )
    }
}
