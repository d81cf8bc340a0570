/*
 * Wraps the Onfido interactor for the identity-check flow: creating an applicant, creating and
 * fetching a check, reading a check report and registering a user. Each method builds its request,
 * calls the interactor and unwraps the returned result with getOrThrow. Where a response must
 * carry ids, blank ones are rejected with error(), which throws IllegalStateException. The class
 * holds no state beyond the interactor, and the later methods take an applicant id such as the one
 * createApplicant returns.
 */
package co.selrania.base.mybase.mobileonboarding

import co.selrania.base.mybase.user.Language
import co.selrania.base.ocapi.onfido.OnfidoInteractor
import co.selrania.base.data.models.onfido.CreateOnfidoApplicantRequest
import co.selrania.base.data.models.onfido.CreateOnfidoApplicantResponse
import co.selrania.base.data.models.onfido.CreateOnfidoCheckRequest
import co.selrania.base.data.models.onfido.CreateOnfidoCheckResponse
import co.selrania.base.ocapi.onfido.model.GetOnfidoCheckResponse
import co.selrania.base.data.models.onfido.OnfidoCheckChannel
import co.selrania.base.ocapi.onfido.model.OnfidoCheckReport
import co.selrania.base.ocapi.onfido.model.OnfidoUserRegistrationRequest
import co.selrania.base.ocapi.onfido.model.OnfidoUserRegistrationResponse
import co.selrania.base.ocapi.onfido.model.toOnfidoUser

class OnfidoService(private val interactor: OnfidoInteractor) {

    suspend fun createApplicant(firstName: String?, lastName: String?): CreateOnfidoApplicantResponse {
        // Missing names are replaced with fixed placeholder names so the request can still be
        // built.
        val request = CreateOnfidoApplicantRequest(firstName ?: "John", lastName ?: "Doe", true)
        val response = interactor.createApplicant(request).getOrThrow()

        // Blank counts as missing here, so an empty or whitespace-only id or token fails just like
        // an absent one.
        return when {
            response.id.isBlank() -> error("Onfido applicant id shouldn't be null")
            response.token.isBlank() -> error("Onfido Token shouldn't be null")
            else -> response
        }
    }

    suspend fun createCheck(
        applicantId: String,
        email: String, // todo do we need it???
        language: Language,
        channel: OnfidoCheckChannel
    ): CreateOnfidoCheckResponse {
        val request = CreateOnfidoCheckRequest(
            email = email,
            language = language.value.uppercase(),
            reportNames = listOf("document", "facial_similarity_photo")
        )
        val response = interactor.createCheck(applicantId, channel, request).getOrThrow()

        return when {
            response.id.isBlank() -> error("Onfido check id shouldn't be null")
            else -> response
        }
    }

    suspend fun getCheck(applicantId: String? = null, token: String? = null): GetOnfidoCheckResponse {
        // An error carrying code ERR-ODIS401 surfaces as OnfidoInvalidTokenException before
        // getOrThrow turns any other failure into its own exception.
        val response = interactor.getCheck(applicantId, token)
            .throwIfErrorContains(OnfidoInvalidTokenException(), "ERR-ODIS401")
            .getOrThrow()

        return when {
            response.id.isBlank() -> error("Onfido check id shouldn't be null")
            response.applicantId.isBlank() -> error("Onfido applicant id shouldn't be null")
            else -> response
        }
    }

    suspend fun getCheckReport(
        applicantId: String,
        checkId: String,
    ): OnfidoCheckReport {
        val result = interactor.getCheckReport(applicantId, checkId)
        // The value this call returns is not used; it matters only for the exception it may throw,
        // after which the original result is unwrapped again.
        result
            .throwIfErrorContains(
                OnfidoDocumentNotSupportedException(
                    documentType = result.getOrNull()?.documentType?.name ?: "",
                    issuingCountry = result.getOrNull()?.issuingCountry ?: "",
                ), "ERR-OCGE500"
            )

        return result.getOrThrow()
            .let { response -> OnfidoCheckReport.from(applicantId, checkId, response) }
    }

    suspend fun registerUser(applicantId: String, data: OnfidoUserRegistrationRequest): OnfidoUserRegistrationResponse {
        return data
            .toOnfidoUser()
            .let { interactor.registerUser(applicantId, it).getOrThrow() }
    }
}
