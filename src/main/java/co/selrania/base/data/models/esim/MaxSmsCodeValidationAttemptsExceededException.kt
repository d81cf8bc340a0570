/*
 * Singleton SMS verification error whose fixed message reports too many recent validation
 * attempts.
 */
package co.selrania.base.data.models.esim

object MaxSmsCodeValidationAttemptsExceededException : SmsVerificationException("Three or more validation attempts in the past 5 minutes.")
