/*
 * Exposes the identity-check calls of onboarding as MyBaseFlow values. Each method wraps one
 * suspending OnfidoService call in a cold flow and passes it to toMyBaseResultFlow with the shared
 * coroutine scope. The constructor takes its scope, remote config and service from the app by
 * default, so any of them can be swapped when the class is built. createApplicant adds the
 * certificate pin from remote config to the applicant data, and createCheck reads the app language
 * when its flow runs.
 */
package co.selrania.base.dataproviders.mobileonboarding.onfido

import co.selrania.base.MyBaseApp
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.core.flow.toMyBaseResultFlow
import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.data.models.onfido.CreateOnfidoCheckResponse
import co.selrania.base.data.models.onfido.OnfidoCheckChannel
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.dataproviders.mobileonboarding.onfido.model.OnfidoApplicantData
import co.selrania.base.mybase.mobileonboarding.OnfidoService
import co.selrania.base.mybase.user.Language
import co.selrania.base.ocapi.onfido.OnfidoInteractor
import co.selrania.base.ocapi.onfido.model.GetOnfidoCheckResponse
import co.selrania.base.ocapi.onfido.model.OnfidoCheckReport
import co.selrania.base.ocapi.onfido.model.OnfidoUserRegistrationRequest
import co.selrania.base.ocapi.onfido.model.OnfidoUserRegistrationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow

/**
 * The identification calls of the onboarding flow, each run once per collection on the service the
 * older layer's container builds (OnfidoService over OnfidoInteractor on the ocapi base URL).
 */
class OnfidoDataProviderImpl(
    internal val app: MyBaseApp,
    private val coroutineScope: CoroutineScope = app.target.clientScope,
    private val remoteConfig: RemoteConfigDataSource = app.remoteConfigDataSource,
    private val onfidoService: OnfidoService = OnfidoService(
        OnfidoInteractor(app.api.myBase1x.environment.ocapiBaseUrl, app.api.myBase1x.client)
    ),
) : OnfidoDataProvider {

    /**
     * The ids reach the service as given, null included; the call runs only when the flow is
     * collected.
     */
    override fun getCheck(applicantId: String?, token: String?): MyBaseFlow<GetOnfidoCheckResponse> =
        flow { emit(onfidoService.getCheck(applicantId, token)) }.toMyBaseResultFlow(coroutineScope)

    /** The SDK pins the certificate that remote config names. */
    override fun createApplicant(firstName: String?, lastName: String?): MyBaseFlow<OnfidoApplicantData> =
        flow {
            // If creation throws, remote config is not read and nothing is emitted.
            val applicant = onfidoService.createApplicant(firstName, lastName)
            // Read on every collection, so a changed remote value applies to the next applicant.
            val certificatePinning = remoteConfig.getString(RemoteConfigKeys.MobileOnboarding.Identification.OnfidoCertificate)
            emit(OnfidoApplicantData(applicant.id, applicant.token, certificatePinning))
        }.toMyBaseResultFlow(coroutineScope)

    /** The check's reports come in the app's language. */
    override fun createCheck(applicantId: String, email: String, channel: OnfidoCheckChannel): MyBaseFlow<CreateOnfidoCheckResponse> =
        flow { emit(onfidoService.createCheck(applicantId, email, Language.from(app.language.value), channel)) }
            .toMyBaseResultFlow(coroutineScope)

    /**
     * A pass-through; an exception from the service ends the flow with no value.
     */
    override fun getCheckReport(applicantId: String, checkId: String): MyBaseFlow<OnfidoCheckReport> =
        flow { emit(onfidoService.getCheckReport(applicantId, checkId)) }.toMyBaseResultFlow(coroutineScope)

    /**
     * The registration request is passed on unchanged.
     */
    override fun registerUser(applicantId: String, data: OnfidoUserRegistrationRequest): MyBaseFlow<OnfidoUserRegistrationResponse> =
        flow { emit(onfidoService.registerUser(applicantId, data)) }.toMyBaseResultFlow(coroutineScope)
}
