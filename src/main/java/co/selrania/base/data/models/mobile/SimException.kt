/*
 * Sealed base for SIM errors, an IllegalArgumentException with a message and an optional cause.
 */
package co.selrania.base.data.models.mobile

sealed class SimException(message: String, cause: Throwable? = null) : IllegalArgumentException(message, cause)
