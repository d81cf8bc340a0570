/*
 * Declares the asynchronous operations of an identity-check workflow, and each one returns a
 * MyBaseFlow of its response model. Most of the calls take an applicantId string to identify the
 * applicant. The companion object holds polling limits that are shared as compile-time constants.
 */
package co.selrania.base.dataproviders.mobileonboarding.onfido

import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.dataproviders.mobileonboarding.onfido.model.OnfidoApplicantData
import co.selrania.base.data.models.onfido.CreateOnfidoCheckResponse
import co.selrania.base.ocapi.onfido.model.GetOnfidoCheckResponse
import co.selrania.base.data.models.onfido.OnfidoCheckChannel
import co.selrania.base.ocapi.onfido.model.OnfidoCheckReport
import co.selrania.base.ocapi.onfido.model.OnfidoUserRegistrationRequest
import co.selrania.base.ocapi.onfido.model.OnfidoUserRegistrationResponse

interface OnfidoDataProvider {
    /**
     * Both parameters default to null, so callers may leave out either one. How a null value is
     * handled is up to the implementation.
     */
    fun getCheck(applicantId: String? = null, token: String? = null): MyBaseFlow<GetOnfidoCheckResponse>

    /**
     * Both name parameters are optional and default to null.
     */
    fun createApplicant(firstName: String? = null, lastName: String? = null): MyBaseFlow<OnfidoApplicantData>
    fun createCheck(applicantId: String, email: String, channel: OnfidoCheckChannel): MyBaseFlow<CreateOnfidoCheckResponse>

    fun getCheckReport(applicantId: String, checkId: String): MyBaseFlow<OnfidoCheckReport>

    fun registerUser(applicantId: String, data: OnfidoUserRegistrationRequest): MyBaseFlow<OnfidoUserRegistrationResponse>

    companion object {
        // The two timing constants are in milliseconds.
        const val POLL_PERIOD_MS: Long = 180_000     // 3 minutes
        const val POLL_DELAY_MS: Long = 2_000         // 2 seconds
        // This value is a plain count with no unit.
        const val POLL_MAX_ERROR_COUNT: Int = 3
    }
}
