/*
 * Checks that both identifiers are non-blank and then fetches the report of an Onfido check from
 * the repository, returning it unchanged.
 */
package co.selrania.base.domain.usecases.onfido

import co.selrania.base.data.models.onfido.OnfidoCheckReport
import co.selrania.base.data.repositories.OnfidoDocumentNotSupportedException
import co.selrania.base.data.repositories.OnfidoReportMissingPropertyException
import co.selrania.base.data.repositories.OnfidoRepository
import java.util.concurrent.CancellationException

/**
 * Get onfido check report
 */
class GetOnfidoCheckReportUseCase(
    private val onfidoRepository: OnfidoRepository
) {

    @Throws(
        OnfidoReportMissingPropertyException::class,
        OnfidoDocumentNotSupportedException::class,
        CancellationException::class
    )
    suspend fun execute(applicantId: String, checkId: String): OnfidoCheckReport {
        // A blank id fails fast with IllegalArgumentException, which is not among the declared
        // exceptions.
        require(applicantId.isNotBlank()) { "applicantId should not be blank" }
        require(checkId.isNotBlank()) { "checkId should not be blank" }
        return onfidoRepository.getCheckReport(applicantId, checkId)
    }
}
