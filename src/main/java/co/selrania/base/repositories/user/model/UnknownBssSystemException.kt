/*
 * A single shared IllegalStateException signalling that the BSS system is undetermined.
 */
package co.selrania.base.repositories.user.model

object UnknownBssSystemException : IllegalStateException("Bss system is unknown (Darwin or Legacy)")
