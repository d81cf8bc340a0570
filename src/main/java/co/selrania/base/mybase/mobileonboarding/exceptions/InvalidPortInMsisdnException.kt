package co.selrania.base.mybase.mobileonboarding.exceptions

/**
 * The provided port-in msisdn is not valid
 */
object InvalidPortInMsisdnException : SimException("The provided port-in msisdn is not valid")
