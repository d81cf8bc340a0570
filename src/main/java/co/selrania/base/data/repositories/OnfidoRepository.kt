/*
 * Wraps each Onfido call made through OnfidoApiDataSource and turns failed results into thrown
 * exceptions, so callers get a response or an exception. The numbered comments give the expected
 * order: create an applicant, start a check with that applicant's id, then read the check, its
 * report and finally create the customer. Responses are checked for blank ids before being
 * returned. The data source is the only state the methods share.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.datasources.OnfidoApiDataSource
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.onfido.CreateOnfidoApplicantRequest
import co.selrania.base.data.models.onfido.CreateOnfidoApplicantResponse
import co.selrania.base.data.models.onfido.CreateOnfidoCheckRequest
import co.selrania.base.data.models.onfido.CreateOnfidoCheckResponse
import co.selrania.base.data.models.onfido.GetOnfidoCheckResponse
import co.selrania.base.data.models.onfido.OnfidoCheckChannel
import co.selrania.base.data.models.onfido.OnfidoCheckReport
import co.selrania.base.data.models.onfido.OnfidoCustomerCreateRequestData
import co.selrania.base.data.models.onfido.OnfidoCustomerCreateResponseData
import co.selrania.base.data.models.onfido.toOnfidoUser

/**
 * Null first or last names passed to createApplicant are replaced with fixed placeholder names, so
 * the request never carries a null name.
 */
class OnfidoRepository(
    private val apiDataSource: OnfidoApiDataSource,
) {
    // 1 - Create Onfido applicant
    suspend fun createApplicant(firstName: String?, lastName: String?): CreateOnfidoApplicantResponse =
        apiDataSource.createApplicant(
            CreateOnfidoApplicantRequest(firstName ?: "John", lastName ?: "Doe", true)
        ).getOrThrow().also {
            // A blank or whitespace-only id or token fails the call with IllegalStateException, so
            // a returned response always has both values set.
            if (it.id.isBlank()) throw IllegalStateException("Onfido applicant id shouldn't be null")
            if (it.token.isBlank()) throw IllegalStateException("Onfido Token shouldn't be null")
        }
    
    // 2 - Start Onfido check
    suspend fun createCheck(
        applicantId: String,
        email: String,
        language: Language,
        channel: OnfidoCheckChannel,
    ): CreateOnfidoCheckResponse =
        apiDataSource.createCheck(
            applicantId,
            channel,
            CreateOnfidoCheckRequest(email, language.value.uppercase(), listOf("document", "facial_similarity_photo"))
        ).getOrThrow().also {
            // error throws IllegalStateException, the same type used by the other blank-id checks.
            if (it.id.isBlank()) error("Onfido check id shouldn't be null")
        }
    
    // 3 - Get Onfido check result
    internal suspend fun getCheck(applicantId: String? = null, token: String? = null): GetOnfidoCheckResponse {
        // Both arguments default to null, so callers may pass only the applicant id or only the
        // token.
        val result = apiDataSource.getCheck(applicantId, token)
        // This runs before getOrThrow, because getOrThrow would otherwise throw the result's own
        // failure and skip the ERR-ODIS401 mapping.
        result.throwIfErrorContains(OnfidoInvalidTokenException(), "ERR-ODIS401")
        return result.getOrThrow()
            .also {
                if (it.id.isBlank()) throw IllegalStateException("Onfido check id shouldn't be null")
                if (it.applicantId.isBlank()) throw IllegalStateException("Onfido applicant id shouldn't be null")
            }
    }
    
    // 4 - Get Onfido check report
    suspend fun getCheckReport(applicantId: String, checkId: String): OnfidoCheckReport {
        val result = apiDataSource.getCheckReport(applicantId, checkId)
        // Null when the call failed, so on failure both exception fields below become empty
        // strings.
        val response = result.getOrNull()
        // The exception object is built on every call, even when the result succeeded.
        result.throwIfErrorContains(
            OnfidoDocumentNotSupportedException(
                response?.documentType?.name ?: "",
                response?.issuingCountry ?: ""
            ),
            "ERR-OCGE500"
        )
        // The raw response is combined with the ids passed in, not with ids read from the
        // response.
        return result.getOrThrow()
            .let { OnfidoCheckReport.from(applicantId, checkId, it) }
    }
    
    // 5 - Create customer
    suspend fun createCustomer(
        applicantId: String,
        language: Language,
        data: OnfidoCustomerCreateRequestData,
    ): OnfidoCustomerCreateResponseData =
        apiDataSource.createCustomer(applicantId, data.toOnfidoUser(language)).getOrThrow()
    
}
