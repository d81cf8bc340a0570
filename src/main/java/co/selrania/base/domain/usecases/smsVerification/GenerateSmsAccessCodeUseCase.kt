/*
 * Requests an SMS access code for a phone number by passing the number and the optional pid to the
 * repository, and returns the repository's HTTP response, or null, unchanged.
 */
package co.selrania.base.domain.usecases.smsVerification

import co.selrania.base.data.models.esim.MaxAccessCodesGeneratedException
import co.selrania.base.data.models.esim.ShortAccessCodeGenerationException
import co.selrania.base.data.repositories.SmsVerificationRepository

import io.ktor.client.statement.HttpResponse

class GenerateSmsAccessCodeUseCase(
    private val esimRepo: SmsVerificationRepository,
) {
    /**
     * The declared exceptions are for Java callers; nothing is caught here, so whatever the
     * repository throws reaches the caller.
     */
    @Throws(
        IllegalStateException::class,
        MaxAccessCodesGeneratedException::class,
        ShortAccessCodeGenerationException::class,
        Exception::class,
    )
    suspend fun execute(msisdn: String, pid: String? = null): HttpResponse? {
        return esimRepo.generateSmsAccessCode(msisdn, pid)
    }
}
