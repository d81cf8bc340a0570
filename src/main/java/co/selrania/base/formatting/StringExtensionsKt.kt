/*
 * String and Resources helpers for filling placeholders, parsing decimals with a comma, making
 * strikethrough text and choosing zero-aware plurals.
 */
@file:JvmName("StringExtensionsKt")

package co.selrania.base.formatting

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import co.selrania.base.validation.MyBaseRegex

/**
 * Values fill placeholders left to right. Extra values are ignored and leftover placeholders stay.
 * A "$" or "\" in a value is inserted literally.
 */
fun String.substitutePlaceholders(vararg newValues: String): String {
    var result = this
    val regex = MyBaseRegex.Placeholder()
    newValues.forEach { element ->
        when (regex.containsMatchIn(result)) {
            true -> result = result.replaceFirst(regex, Regex.escapeReplacement(element))
            else -> return@forEach
        }
    }
    return result
}

fun String?.safeToDouble(defaultValue: Double? = null): Double? =
    this?.let {
        try {
            // The comma becomes a dot, so "3,5" parses as 3.5, while "1.234,5" becomes "1.234.5",
            // fails, and yields defaultValue; a null receiver yields defaultValue too.
            it.replace(',', '.').toDouble()
        } catch (ex: NumberFormatException) {
            null
        }
    } ?: defaultValue

fun String.strikeThrough(): SpannedString =
    SpannableStringBuilder().apply {
        StrikethroughSpan().let {
            // The builder starts empty, so start is 0 and the span covers the whole string before
            // it is frozen into a SpannedString.
            val start = length
            append(this@strikeThrough)
            setSpan(it, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }.let { SpannedString(it) }

inline fun Resources.getQuantityStringWorkaround(idZero: Int, idPlural: Int, quantity: Int) = when {
    // English plural rules have no zero category, so getQuantityString would pick the other form
    // for 0; a separate string covers zero.
    quantity == 0 -> getString(idZero)
    else -> getQuantityString(idPlural, quantity)
}

inline fun Resources.getQuantityTextWorkaround(idZero: Int, idPlural: Int, quantity: Int) = when {
    // Same zero rule as getQuantityStringWorkaround, but it returns CharSequence, so any styling
    // in the resource is kept.
    quantity == 0 -> getText(idZero)
    else -> getQuantityText(idPlural, quantity)
}
