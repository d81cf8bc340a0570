/*
 * Fetches an Onfido identity check by applicant id or by token, requiring at least one of the two
 * to be non-blank.
 */
package co.selrania.base.domain.usecases.onfido

import co.selrania.base.data.models.onfido.GetOnfidoCheckResponse
import co.selrania.base.data.repositories.OnfidoInvalidTokenException
import co.selrania.base.data.repositories.OnfidoRepository

/**
 * Get onfido identity check
 */
class GetOnfidoCheckUseCase(
    private val onfidoRepository: OnfidoRepository
) {

    @Throws(OnfidoInvalidTokenException::class)
    internal suspend fun execute(applicantId: String?, token: String?): GetOnfidoCheckResponse {
        // For example, a null applicantId with token "abc" passes, while both null, or "" and " ",
        // throws IllegalArgumentException. Both values go on to the repository even when one is
        // null.
        require(
            (applicantId != null && applicantId.isNotBlank()) ||
                (token != null && token.isNotBlank())
        ) { "applicantId or token should not be null or blank" }

        return onfidoRepository.getCheck(applicantId, token)
    }
}
