/*
 * Checks an SMS access code entered for a phone number by passing both values to the repository,
 * and returns the repository's HTTP response, or null, unchanged.
 */
package co.selrania.base.domain.usecases.smsVerification

import co.selrania.base.data.models.esim.InvalidSmsCodeException
import co.selrania.base.data.models.esim.MaxSmsCodeValidationAttemptsExceededException
import co.selrania.base.data.repositories.SmsVerificationRepository

import io.ktor.client.statement.HttpResponse

class ValidateSmsAccessCodeUseCase(
    private val esimRepo: SmsVerificationRepository,
) {
    /**
     * Nothing is caught here, so an invalid code or too many attempts thrown by the repository
     * reaches the caller.
     */
    @Throws(
        IllegalStateException::class,
        InvalidSmsCodeException::class,
        MaxSmsCodeValidationAttemptsExceededException::class,
        Exception::class,
    )
    suspend fun execute(msisdn: String, accessCode: String): HttpResponse? {
        return esimRepo.validateSmsAccessCode(msisdn, accessCode)
    }
}
