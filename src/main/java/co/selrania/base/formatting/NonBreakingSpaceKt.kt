/*
 * Shared no-break space character, U+00A0, at which text layout does not wrap.
 */
@file:JvmName("NonBreakingSpaceKt")

package co.selrania.base.formatting

const val nonBreakingSpace = "\u00A0"
