package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * SIM is already active.
 */
object SimAlreadyActiveException : SimException("SIM is already active.")
