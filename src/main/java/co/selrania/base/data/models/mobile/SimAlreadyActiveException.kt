/*
 * Single shared SIM error reporting that the SIM is already active.
 */
package co.selrania.base.data.models.mobile

object SimAlreadyActiveException : SimException("SIM is already active.")
