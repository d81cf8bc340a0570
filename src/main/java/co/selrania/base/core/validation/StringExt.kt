/*
 * Character filters the validators apply before their regex checks.
 */
package co.selrania.base.core.validation

internal fun String.filterNumeric() = filter { it.isDigit() }

internal fun String.filterAlphaNumeric() = filter { it.isLetterOrDigit() }
