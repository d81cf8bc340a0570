/*
 * Draws a clickable 80dp card showing a top-up amount as whole digits, with its currency symbol
 * placed before or after the digits depending on the currency code. Below the digits it can show
 * an optional bonus tag. The card asks getBonusString, with the current Context, for the tag text,
 * and both it and the padding logic key off bonusAmountMain.
 */
package co.selrania.base.mobileonboarding.topup.amount

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import co.selrania.base.R
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.data.models.topup.EligibleTopUpAmount
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.formatting.format
import co.selrania.base.ui.compose.components.text.Tag
import co.selrania.base.ui.compose.components.text.TagType
import co.selrania.base.ui.compose.theme.MyBaseTheme
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TopUpAmountCard(
    amount: EligibleTopUpAmount,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This controls only the padding. Whether a tag is actually drawn depends on getBonusString
    // returning text.
    val hasBonus = amount.bonusAmountMain != null
    Card(
        onClick = onClick,
        modifier = modifier.height(80.dp),
        backgroundColor = MaterialTheme.colors.primary
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // When a bonus exists, this Box's bottom padding and the Row's equal bottom padding
            // leave room under the digits for the tag, which is aligned to this Box's bottom
            // centre.
            Box(modifier = Modifier.padding(bottom = if (hasBonus) 12.dp else 0.dp), contentAlignment = Alignment.Center) {
                Row(
                    modifier = Modifier.padding(bottom = if (hasBonus) 12.dp else 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both the symbol's position and its text come from the currency code. For a
                    // leading currency, the first branch emits the symbol and the last one is
                    // skipped, so the symbol appears exactly once.
                    val shouldCurrencySymbolLead = MyBaseNumberFormat.shouldCurrencySymbolLead(amount.amount.currencyCode)
                    val currencySymbol = MyBaseNumberFormat.getCurrencySymbol(amount.amount.currencyCode)
                    if (shouldCurrencySymbolLead) {
                        // The 7dp top padding drops the smaller h6 symbol down beside the
                        // top-aligned h1 digits.
                        Text(
                            currencySymbol,
                            modifier = Modifier.padding(top = 7.dp, end = 2.dp),
                            style = MaterialTheme.typography.h6,
                        )
                    }
                    // format(0) passes zero as the digit count, as getBonusString does by name.
                    Text(
                        amount.amount.amount.format(0),
                        style = MaterialTheme.typography.h1
                    )
                    if (!shouldCurrencySymbolLead) {
                        Text(
                            currencySymbol,
                            modifier = Modifier.padding(start = 2.dp, top = 7.dp),
                            style = MaterialTheme.typography.h6
                        )
                    }
                }
                // No tag is composed when this yields null.
                amount.getBonusString(LocalContext.current)?.let { bonus ->
                    Tag(
                        bonus,
                        TagType.BLACK,
                        Modifier.align(Alignment.BottomCenter)
                    )
                }
            }
        }
    }
}

/**
 * Returns null when there is no bonus amount. With a promo amount, it fills both placeholders of
 * the first-top-up template. Otherwise it fills the single amount placeholder.
 */
fun EligibleTopUpAmount.getBonusString(context: Context): String? {
    val bonus = bonusAmountMain?.amount ?: return null
    val promo = bonusAmountMain?.promoAmount

    return if (promo != null) {
        context.getString(R.string.topup_bonus_tag_with_first_top_up)
            .replace("{{freeExtraVolume}}", bonus.amount.format(maxFractionDigits = 0))
            .replace("{{firstTopUpExtraVolume}}", promo.amount.format(maxFractionDigits = 0))
    } else {
        // A non-breaking space joins number and unit, so "5" and its unit never wrap apart.
        context.getString(R.string.topup_bonus_tag)
            .replace("{{amount}}", bonus.amount.format(maxFractionDigits = 0) + "\u00A0" + bonus.unit.toString(context, bonus.amount.roundToInt(), true))
    }
}

@Preview
@Composable
private fun PreviewTopUpAmountGrid() {
    MyBaseTheme {
    }
}
