/*
 * Extension wrappers that pass to MyBaseNumberFormat. They compile into the class
 * MyBaseNumberFormatKt for Java callers, and the file also defines the EUR code used as the
 * default.
 */
@file:JvmName("MyBaseNumberFormatKt")

package co.selrania.base.formatting

import co.selrania.base.formatting.MyBaseNumberFormat.FRACTION_DIGITS_DEFAULT

const val EURO_CURRENCY_CODE = "EUR"

fun Double.format(
    minFractionDigits: Int = FRACTION_DIGITS_DEFAULT,
    maxFractionDigits: Int = FRACTION_DIGITS_DEFAULT
) = MyBaseNumberFormat.format(this, minFractionDigits, maxFractionDigits)

/**
 * The Float is widened first, so 0.1f becomes 0.10000000149..., which still rounds to 0.10 at two
 * digits.
 */
fun Float.format(
    minFractionDigits: Int = FRACTION_DIGITS_DEFAULT,
    maxFractionDigits: Int = FRACTION_DIGITS_DEFAULT
) = toDouble().format(minFractionDigits, maxFractionDigits)

/**
 * The default here is null, not EUR; null then reaches the catch in formatAsCurrency and still
 * formats as EUR.
 */
fun Double.formatAsCurrency(
    currencyCode: String? = null,
    minFractionDigits: Int = FRACTION_DIGITS_DEFAULT,
    maxFractionDigits: Int = FRACTION_DIGITS_DEFAULT
) = MyBaseNumberFormat.formatAsCurrency(this, currencyCode, minFractionDigits, maxFractionDigits)

fun Float.formatAsCurrency(
    currencyCode: String? = null,
    minFractionDigits: Int = FRACTION_DIGITS_DEFAULT,
    maxFractionDigits: Int = FRACTION_DIGITS_DEFAULT
) = toDouble().formatAsCurrency(currencyCode, minFractionDigits, maxFractionDigits)
