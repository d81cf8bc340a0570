/*
 * Sealed base for SIM and voucher errors, typed as IllegalArgumentException.
 */
package co.selrania.base.mybase.mobileonboarding.exceptions

sealed class SimException(message: String) : IllegalArgumentException(message)
