/*
 * Singleton SimException with a fixed message, so every throw reuses one instance.
 */
package co.selrania.base.data.models.mobile

object MsisdnNotFoundException : SimException("Msisdn not found")
