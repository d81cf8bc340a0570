/*
 * Singleton SMS verification error carrying a fixed message about failed short access token
 * generation.
 */
package co.selrania.base.data.models.esim

object ShortAccessCodeGenerationException : SmsVerificationException("Error while generating short access token.")
