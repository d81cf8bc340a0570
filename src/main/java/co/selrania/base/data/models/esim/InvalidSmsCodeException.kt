/*
 * Singleton SmsVerificationException signalling that an entered SMS code was rejected.
 */
package co.selrania.base.data.models.esim

object InvalidSmsCodeException : SmsVerificationException("Invalid SMS code")
