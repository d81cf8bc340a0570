/*
 * Sealed root of option order errors; only this package and module can subclass it.
 */
package co.selrania.base.mybase.migrations

sealed class OptionOrderException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
