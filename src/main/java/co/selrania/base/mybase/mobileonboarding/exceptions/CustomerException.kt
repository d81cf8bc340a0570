/*
 * Sealed base for customer data errors, typed as IllegalArgumentException for callers.
 */
package co.selrania.base.mybase.mobileonboarding.exceptions

sealed class CustomerException(message: String) : IllegalArgumentException(message)
