/*
 * Singleton SimException whose fixed message rejects an invalid port-in msisdn.
 */
package co.selrania.base.data.models.mobile

object InvalidPortInMsisdnException : SimException(
    message = "The provided port-in msisdn is not valid"
)
