/*
 * Validates the applicant id and email, then asks the Onfido repository to create an identity
 * check over the given channel, in the language injected at construction.
 */
package co.selrania.base.domain.usecases.onfido

import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.onfido.CreateOnfidoCheckResponse
import co.selrania.base.data.models.onfido.OnfidoCheckChannel
import co.selrania.base.data.repositories.OnfidoRepository

/**
 * Create onfido identity check
 */
class CreateOnfidoCheckUseCase(
    private val onfidoRepository: OnfidoRepository,
    private val language: Language
) {

    suspend fun execute(applicantId: String, email: String, channel: OnfidoCheckChannel): CreateOnfidoCheckResponse {
        // require throws IllegalArgumentException for an empty or whitespace-only value, before
        // any repository call is made.
        require(applicantId.isNotBlank()) { "applicantId should not be blank" }
        require(email.isNotBlank()) { "email should not be blank" }
        return onfidoRepository.createCheck(applicantId, email, language, channel)
    }
}
