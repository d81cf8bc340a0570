/*
 * Sealed, so option order errors can only be subclasses declared in this package.
 */
package co.selrania.base.data.repositories

sealed class OptionOrderException(
    message: String,
) : RuntimeException(message)
