/*
 * Singleton IllegalStateException with a fixed message for an unrecognized BSS system.
 */
package co.selrania.base.data.models.customer

object UnknownBssSystemException : IllegalStateException("Bss system is unknown (Darwin or Legacy)")
