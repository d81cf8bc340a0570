/*
 * Singleton SmsVerificationException whose message says three codes were generated in the past 24
 * hours.
 */
package co.selrania.base.data.models.esim

object MaxAccessCodesGeneratedException : SmsVerificationException(
    "Three codes have already been generated in the past 24h."
)
