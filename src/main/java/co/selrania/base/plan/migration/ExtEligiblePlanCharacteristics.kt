/*
 * Builds the display title of a plan characteristic as an AnnotatedString from its title, amount,
 * unit, promo amount and exceeding rate. Both public extensions hand their fields to the private
 * getTitle, and the PlanCharacteristic variant passes no promo amount and takes its DetailType
 * from the caller. The result is null when there is neither a title nor a fallback string for the
 * detail type, or when there is no amount unit and no rate with a unit to show in its place.
 */
package co.selrania.base.plan.migration

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import co.selrania.base.R
import co.selrania.base.core.sharedcodebase.toString
import co.selrania.base.data.models.migration.DetailType
import co.selrania.base.data.models.product.Amount
import co.selrania.base.data.models.product.AmountType
import co.selrania.base.data.models.product.EligiblePlanCharacteristic
import co.selrania.base.data.models.product.PlanCharacteristic
import co.selrania.base.data.models.product.Rate
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.plan.getFallbackTitle
import co.selrania.base.ui.core.appendStrikeThrough
import java.util.Locale

fun EligiblePlanCharacteristic.getTitle(context: Context, preferTitleOverRate: Boolean = false): AnnotatedString? {
    return getTitle(context, title, amount, amountPromo, exceedingRate, type, preferTitleOverRate)
}

fun PlanCharacteristic.getTitle(context: Context, detailType: DetailType, preferTitleOverRate: Boolean = false): AnnotatedString? {
    return getTitle(context, title, amount, null, exceedingRate, detailType, preferTitleOverRate)
}

/**
 * The title text is the given title when it is not blank and otherwise the fallback string
 * resource for detailType. Without an amount unit, the text is either the exceeding rate or the
 * capitalized title, chosen by preferTitleOverRate.
 */
private fun getTitle(context: Context, title: String?, amount: Amount?, amountPromo: Amount?, exceedingRate: Rate?, detailType: DetailType, preferTitleOverRate: Boolean = false): AnnotatedString? {
    val fallbackTitle = detailType.getFallbackTitle()?.let { context.getString(it) }
    if (title.isNullOrBlank() && fallbackTitle.isNullOrBlank()) {
        return null
    }
    val amountType = amount?.type
    val amountMinValue = amount?.minValue
    val amountMaxValue = amount?.maxValue
    val amountExactValue = amount?.exactValue
    val amountPromoExactValue = amountPromo?.exactValue
    val amountUnit = amount?.unit
    val titleText = title?.takeIf { it.isNotBlank() } ?: fallbackTitle
    val annotatedString = buildAnnotatedString {
        if (amountUnit == null) {
            if (!preferTitleOverRate) {
                if (exceedingRate == null) {
                    // buildAnnotatedString is inline, so this return leaves getTitle itself with
                    // null rather than only ending the builder lambda.
                    return null
                }
                // A rate whose unit is null also yields null, so a rate is never shown without its
                // unit.
                val rateUnitString = exceedingRate.unit?.toString(context) ?: return null
                append("${exceedingRate.formatAsCurrency(4)} / $rateUnitString")
            } else {
                append(titleText!!.capitalize())
            }
        } else if (amountType == AmountType.Exact && amountExactValue != null) {
            // With a promo, the regular amount is struck through and the promo amount follows, for
            // example exact 10 and promo 20 gives a struck "10 <unit>" and then " 20 <unit>". Each
            // value is passed to its own unit text.
            if (amountPromoExactValue != null) {
                appendStrikeThrough("$amountExactValue ${amountUnit.toString(context, amountExactValue)}")
                append(" $amountPromoExactValue ${amountUnit.toString(context, amountPromoExactValue)}")
            } else {
                append("$amountExactValue ${amountUnit.toString(context, amountExactValue)}")
            }
            append(" ${titleText!!.decapitalizeIfNeeded()}")
        } else if (amountType == AmountType.Range && amountMinValue != null && amountMaxValue != null) {
            // The min and max placeholders are filled in, and the unit text is taken for the max
            // value, so min 1 and max 5 puts the range text before the unit text for 5.
            val title = context.getString(R.string.plan_characteristic_amount_range)
                .replace("{{min}}", "$amountMinValue")
                .replace("{{max}}", "$amountMaxValue")
            append("$title ${amountUnit.toString(context, amountMaxValue)} ${titleText!!.decapitalizeIfNeeded()}")
        } else if (amountType == AmountType.Unlimited) {
            val textTemplate = context.getString(R.string.plan_characteristic_amount_unlimited)
            append(textTemplate.substitutePlaceholders(titleText!!.decapitalizeIfNeeded()))
        } else {
            // This branch is reached for any other amount, for example an Exact type with no
            // exactValue or a Range that lacks a bound.
            append(titleText!!.capitalize())
        }
    }
    return annotatedString
}

// Only lowercases the first letter when the second one is lowercase, so acronyms stay intact
private fun String.decapitalizeIfNeeded(): String {
    // A string shorter than two characters has no second letter and stays unchanged.
    return if (getOrNull(1)?.isLowerCase() == true) {
        this.decapitalize(Locale.getDefault())
    } else {
        this
    }
}

/**
 * Only the first character is title-cased and the rest is copied as is, so "data plan" becomes
 * "Data plan" and an empty string comes back unchanged.
 */
private fun String.capitalize(): String {
    return if (isNotEmpty()) {
        buildString {
            val firstChar = get(0)
            if (firstChar.isLowerCase()) {
                append(firstChar.titlecase(Locale.getDefault()))
            } else {
                append(firstChar)
            }
            append(substring(1))
        }
    } else {
        this
    }
}
