/*
 * One shared IllegalArgumentException instance, with a fixed message, for an already-active SIM.
 */
package co.selrania.base.mybase.mobileonboarding

object SimAlreadyActiveException : IllegalArgumentException("SIM is already active.")
