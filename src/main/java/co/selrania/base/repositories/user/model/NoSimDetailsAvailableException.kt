/*
 * Shared singleton IllegalStateException signalling that SIM card details cannot be supplied.
 */
package co.selrania.base.repositories.user.model

object NoSimDetailsAvailableException : IllegalStateException("Sim card details are not available for Legacy users")
