/*
 * Draws one tappable, expandable row for a pay-by-mobile list: a leading icon, caller-supplied
 * title content, a formatted price, a chevron, optional details and a closing divider. The row
 * keeps no state of its own. The caller passes isExpanded and decides in onClick whether to flip
 * it, and the chevron and the details block both follow that flag. A preview composes an expanded
 * row with sample details so every part of the layout shows.
 */
package co.selrania.base.more.paybymobile.listitem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.more.paybymobile.PayByMobileDefaults
import co.selrania.base.more.paybymobile.dividerListItemPadding
import co.selrania.base.more.paybymobile.horizontalListItemPadding
import co.selrania.base.more.paybymobile.topListItemPadding
import co.selrania.base.ui.compose.components.divider.MyBaseDivider
import co.selrania.base.ui.compose.theme.MyBaseTheme
import com.jakewharton.threetenabp.AndroidThreeTen

@Composable
internal fun PayByMobileListItem(
    details: @Composable ColumnScope.() -> Unit,
    onClick: () -> Unit,
    price: Price,
    @DrawableRes iconLeading: Int,
    isExpanded: Boolean = false,
    content: @Composable RowScope.() -> Unit
) {
    // The clickable modifier comes before the padding modifiers, so taps on the padded margin also
    // reach onClick and the whole row acts as one target.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .horizontalListItemPadding()
            .topListItemPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top alignment keeps the leading icon, title and price on the same top edge even when the
        // caller's title content is taller than 24dp.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) { // title
            // The tint is onSurface at the current content alpha, so the icon takes the same
            // emphasis as the surrounding text.
            Icon(
                painter = painterResource(id = iconLeading),
                contentDescription = "symbol",
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(24.dp),
                tint = MaterialTheme.colors.onSurface.copy(LocalContentAlpha.current)
            )

            // The content runs in this Row's scope, so its children sit in one line between the
            // leading icon and the price block.
            content()

            // The fixed 24dp height matches the leading icon's size, which keeps the price and
            // chevron level with the first line of the title.
            Row(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .height(24.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The amount and currency code go unchanged to the shared formatter, so for the
                // preview the value 230925.44 and its code are passed straight into
                // formatAsCurrency.
                Text(
                    text = MyBaseNumberFormat.formatAsCurrency(
                        price.amount,
                        price.currencyCode
                    ),
                    modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                    style = PayByMobileDefaults.typographyH5
                )
                // The chevron and its description both depend on isExpanded: true gives the up
                // icon with "chevron up", and false gives the down icon with "chevron down".
                Icon(
                    painter = painterResource(
                        if (isExpanded) R.drawable.ico_24_chevron_up else R.drawable.ico_24_chevron_down
                    ),
                    contentDescription = if (isExpanded) "chevron up" else "chevron down",
                    tint = MaterialTheme.colors.onSurface.copy(LocalContentAlpha.current)
                )
            }
        }

        // details
        if (isExpanded) {
            // invoke(this) hands the Column scope to the details lambda, so its children stack
            // under the title row. When the row is collapsed, nothing from details is composed at
            // all.
            details.invoke(this)
        }

        // The divider is the Column's last child, so it stays at the bottom of the row whether or
        // not details are shown.
        MyBaseDivider(
            modifier = Modifier.dividerListItemPadding()
        )
    }
}

@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun PreviewPayByMobileTransactionListItem() {
    val context = LocalContext.current
    // This initialises the ThreeTen backport with the preview context before the themed content is
    // composed, and the call runs again whenever this preview recomposes.
    AndroidThreeTen.init(context)
    MyBaseTheme(true) {
        // isExpanded is true here, so the preview shows the up chevron and renders the details
        // block.
        PayByMobileListItem(
            onClick = {},
            iconLeading = R.drawable.ico_24_mobile_pay,
            isExpanded = true,
            price = Price(
                230925.44,
                "KES",
                PriceType.OneTime
            ),
            details = {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "12345671621536")

                    // The weighted Spacer takes all width left over in the row, which pushes the
                    // time text and the close icon to the far end.
                    Spacer(modifier = Modifier.weight(1f))

                    Text(text = "19.12.2021 at 18:26")

                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "close",
                        tint = MaterialTheme.colors.onSurface,
                        modifier = Modifier.size(16.dp)
                    )

                    // This inner row holds the status indicator, with vertical padding that
                    // separates it from the text around it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) { // indicator
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) { // dot and label
                            // A 16dp circle filled with onSurface at the current alpha serves as
                            // the status dot beside its label.
                            Box(
                                modifier = Modifier
                                    .size(16.dp)
                                    .background(
                                        MaterialTheme.colors.onSurface.copy(LocalContentAlpha.current),
                                        CircleShape
                                    )
                            )

                            Text(text = "Completed", style = PayByMobileDefaults.typographyBody2)
                        }
                    }
                }
            }
        ) { // icon
            // This trailing lambda fills the content slot, so the icon and the "Bills" text appear
            // in the title row between the leading icon and the price.
            Icon(
                painter = painterResource(id = R.drawable.ico_splash),
                contentDescription = "someimage",
                tint = MaterialTheme.colors.onSurface.copy(LocalContentAlpha.current)
            )

            Text(
                text = "Bills",
                style = PayByMobileDefaults.typographyH5,
                modifier = Modifier.padding(start = 12.dp)
            )
        }
    }
}
