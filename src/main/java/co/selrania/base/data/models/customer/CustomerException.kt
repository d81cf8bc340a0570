/*
 * Sealed base for customer errors, raised as IllegalArgumentException with optional cause.
 */
package co.selrania.base.data.models.customer

sealed class CustomerException(message: String, cause: Throwable? = null) : IllegalArgumentException(message, cause)
