/*
 * Formats plain numbers and currency amounts with the default locale's NumberFormat and HALF_UP
 * rounding. Both formatter properties build a new instance on every access, so the settings
 * applied in one call never carry over to the next.
 */
package co.selrania.base.formatting

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency

object MyBaseNumberFormat {

    private val defaultRoundingMode = RoundingMode.HALF_UP
    private val numberFormat: NumberFormat
        get() = NumberFormat.getInstance().apply { roundingMode = defaultRoundingMode }

    private val currencyFormat: NumberFormat
        get() = NumberFormat.getCurrencyInstance().apply { roundingMode = defaultRoundingMode }

    fun format(
        number: Double,
        minFractionDigits: Int = FRACTION_DIGITS_DEFAULT,
        maxFractionDigits: Int = FRACTION_DIGITS_DEFAULT
    ) =
        numberFormat.apply {
            minimumFractionDigits = minFractionDigits
            maximumFractionDigits = maxFractionDigits
        }.format(number)

    fun formatAmount(amount: Int) = formatAmount(amount.toDouble())
    /**
     * minFractionDigits stays at 2 and is set first, then maximumFractionDigits 0 lowers it to 0;
     * so 12.5 becomes 13 with no decimals.
     */
    fun formatAmount(amount: Double) = formatAsCurrency(amount, maxFractionDigits = 0)

    fun formatAsCurrency(
        number: Double,
        currencyCode: String? = EURO_CURRENCY_CODE,
        minFractionDigits: Int = FRACTION_DIGITS_DEFAULT,
        maxFractionDigits: Int = FRACTION_DIGITS_DEFAULT
    ): String {

        // Any failure, such as a null or unknown code, falls back to EUR.
        val currency = try {
            // use requested currency
            Currency.getInstance(currencyCode)
        } catch (ex: Exception) {
            // use hardcoded default currency
            Currency.getInstance(EURO_CURRENCY_CODE)
        }

        return currencyFormat.apply {
            this.currency = currency
            this.minimumFractionDigits = minFractionDigits
            this.maximumFractionDigits = maxFractionDigits
        }.format(number)
    }

    /**
     * This formats 1.0 and checks whether the output begins with the symbol. getCurrencySymbol has
     * no catch, so an unknown code throws here.
     */
    fun shouldCurrencySymbolLead(currencyCode: String? = EURO_CURRENCY_CODE) =
        formatAsCurrency(1.0, currencyCode).startsWith(getCurrencySymbol(currencyCode))

    fun getCurrencySymbol(currencyCode: String? = EURO_CURRENCY_CODE) =
        Currency.getInstance(currencyCode ?: EURO_CURRENCY_CODE).symbol

    const val FRACTION_DIGITS_DEFAULT = 2
}
