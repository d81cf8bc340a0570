/*
 * Turns product and migration prices into display strings, either as a bare currency amount or
 * with the amount placed in a monthly or one-time string resource. Model-level helpers choose the
 * amount, discounted or not, and the currency code, then hand off to the Double helpers. Those
 * format through formatAsCurrency and replace the "{{price}}" token. The frequency helpers choose
 * monthly or one-time wording from the price type.
 */
@file:JvmName("CurrencyExtensionsKt")

package co.selrania.base.plan

import android.content.Context
import co.selrania.base.R
import co.selrania.base.data.models.migration.EligibleOptionPrice
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.Rate
import co.selrania.base.formatting.formatAsCurrency

internal fun Price.formatAsCurrency() =
        amount.formatAsCurrency(currencyCode)

/**
 * Falls back to amount when useDiscount is false or amountDiscounted is null; e.g. amount 20.0 and
 * amountDiscounted 15.0 with useDiscount true formats 15.0.
 */
internal fun EligibleOptionPrice.formatAsCurrency(useDiscount: Boolean = true) = (amountDiscounted?.takeIf { useDiscount } ?: amount).formatAsCurrency(currencyCode)

internal fun Rate.formatAsCurrency(maxFractionDigits: Int) =
        amount.formatAsCurrency(currencyCode, maxFractionDigits = maxFractionDigits)

/**
 * The string resource must contain the literal "{{price}}" token, or the returned text will carry
 * no price; short only switches to the shorter monthly resource.
 */
internal fun Double.formatAsMonthlyCurrency(context: Context, currencyCode: String, short: Boolean = false): String {
    val price = formatAsCurrency(currencyCode)
    val stringRes = if (short) R.string.core_price_monthly_short else R.string.core_price_monthly
    return context.getString(stringRes).replace("{{price}}", price)
}

internal fun Double.formatAsOneTimeCurrency(context: Context, currencyCode: String): String {
    val price = this.formatAsCurrency(currencyCode)
    val stringRes = R.string.core_price_onetime
    return context.getString(stringRes).replace("{{price}}", price)
}

internal fun Price.formatAsMonthlyCurrency(context: Context, short: Boolean = false) = amount.formatAsMonthlyCurrency(context, currencyCode, short)

internal fun Price.formatAsOneTimeCurrency(context: Context) = amount.formatAsOneTimeCurrency(context, currencyCode)

internal fun Price.formatAsCurrencyWithFrequency(context: Context): String {
    // The when has no else branch, so a new PriceType value needs a branch here before this
    // compiles.
    return when (type) {
        PriceType.Recurrent -> formatAsMonthlyCurrency(context)
        PriceType.OneTime -> formatAsOneTimeCurrency(context)
    }
}

internal fun EligibleOptionPrice.formatAsMonthlyCurrency(context: Context, useDiscount: Boolean): String {
    // Uses the same discount fallback as formatAsCurrency above, but passes the chosen amount
    // through the monthly template.
    return amountDiscounted?.takeIf { useDiscount }?.formatAsMonthlyCurrency(context, currencyCode)
            ?: amount.formatAsMonthlyCurrency(context, currencyCode)
}

internal fun EligibleOptionPrice.formatAsOneTimeCurrency(context: Context, useDiscount: Boolean): String {
    return amountDiscounted?.takeIf { useDiscount }?.formatAsOneTimeCurrency(context, currencyCode)
            ?: amount.formatAsOneTimeCurrency(context, currencyCode)
}

internal fun EligibleOptionPrice.formatAsCurrencyWithFrequency(context: Context, useDiscount: Boolean): String {
    return when (type) {
        PriceType.Recurrent -> formatAsMonthlyCurrency(context, useDiscount)
        PriceType.OneTime -> formatAsOneTimeCurrency(context, useDiscount)
    }
}
