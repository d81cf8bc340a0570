/*
 * Renders one pay-by-mobile transaction as a column: a heading from the localized service text,
 * then a body line with the purchase date when that date parses. The date string becomes millis
 * through DateTime.parseUTCDateToMillisOrNull and is turned into text by DateTimeFormatUtil.format
 * with the current context. The preview initialises AndroidThreeTen before it composes the
 * transaction.
 */
package co.selrania.base.more.paybymobile.transaction

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.data.models.mobile.TransactionVo
import co.selrania.base.more.paybymobile.PayByMobileDefaults
import co.selrania.base.more.paybymobile.getLocalized
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.util.DateTime
import com.jakewharton.threetenabp.AndroidThreeTen
import org.threeten.bp.format.DateTimeFormatter

@Composable
fun PayByMobileTransaction(
    transaction: TransactionVo,
    modifier: Modifier = Modifier
) {
    // Read during composition and passed to DateTimeFormatUtil.format for the date line.
    val context: Context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null service text becomes an empty string, so the heading Text is still composed and
        // keeps its place.
        Text(
            text = transaction.serviceText?.getLocalized().orEmpty(),
            style = PayByMobileDefaults.typographyH5
        )
        // If the string is null or does not fit the pattern, parseUTCDateToMillisOrNull returns
        // null and no date Text is added. The output pattern d MMMM yyyy prints the day without
        // padding, the full month name and a four-digit year.
        DateTime.parseUTCDateToMillisOrNull(transaction.purchaseDate, "yyyy-MM-dd'T'HH:mm:ss")?.let { purchaseDate ->
            Text(
                text = DateTimeFormatUtil.format(
                    context,
                    purchaseDate,
                    DateTimeFormatter.ofPattern("d MMMM yyyy")
                ),
                style = PayByMobileDefaults.typographyBody2
            )
        }

    }
}

@Preview
@Composable
private fun PreviewPayByMobileTransaction() {
    val context: Context = LocalContext.current
    // Initialises ThreeTenABP's time-zone data so the preview can run the threeten date code.
    AndroidThreeTen.init(context)
    MyBaseTheme(darkTheme = true) {
        PayByMobileTransaction(
            modifier = Modifier.fillMaxWidth(),
            transaction = TransactionVo(
                purchaseDate = "2021-12-28T12:16:30.000Z",
                unit = "EUR"
            )
        )
    }
}
