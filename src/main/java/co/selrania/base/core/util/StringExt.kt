/*
 * String helpers for blank checks, span-keeping replacement, optional replacement and lowercasing
 * the first letter. For the last one, a one-letter string, or one whose second character is not
 * lowercase, stays as it is.
 */
package co.selrania.base.core.util

import android.text.SpannableStringBuilder
import java.util.Locale

/**
 * Null for a null or blank string, else the same string.
 */
fun String?.orNullIfBlank(): String? = if (isNullOrBlank()) null else this

/**
 * Replaces every occurrence of [target], keeping the spans of the text around it.
 */
fun SpannableStringBuilder.replaceAll(target: String, replacement: String): SpannableStringBuilder {
    var index = indexOf(target)
    while (index >= 0) {
        replace(index, index + target.length, replacement)
        // The search resumes after the inserted text, so a replacement that contains the target is
        // not replaced again. For example, replacing "a" with "aa" in "a" gives "aa" and stops.
        index = indexOf(target, index + replacement.length)
    }
    return this
}

/**
 * Replaces [oldValue] with [newValue] only when there is a new value; otherwise the string stays.
 */
fun String.replaceIfNotNull(oldValue: String, newValue: String?): String =
    if (newValue == null) this else replace(oldValue, newValue)

/**
 * Lowercases the first letter unless the second is uppercase too (an abbreviation such as "SMS").
 */
fun String.decapitalizeIfNeeded(): String =
    if (getOrNull(1)?.isLowerCase() == true) replaceFirstChar { it.lowercase(Locale.getDefault()) } else this
