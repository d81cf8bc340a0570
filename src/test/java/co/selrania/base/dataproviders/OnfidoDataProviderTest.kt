/*
 * Runs mobile onboarding identification through OnfidoDataProviderImpl built on the app. An
 * applicant is created and a check requested, then a passport scan is recorded for the applicant's
 * SDK token. The check's status and report are read back, and finally the user is registered with
 * the report's identity document. Every provider call returns a wrapped flow that is unwrapped and
 * read once with first(). The certificate pin goes into remote config before the provider is
 * built. The last assertions read what the server stored for the applicant, not only what the
 * provider returned.
 */
package co.selrania.base.dataproviders

import co.selrania.base.data.models.customer.Gender
import co.selrania.base.data.models.onfido.OnfidoCheckChannel
import co.selrania.base.data.models.onfido.OnfidoCheckStatus
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.dataproviders.mobileonboarding.onfido.OnfidoDataProviderImpl
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.mybase.mobileonboarding.model.IdentityDocument
import co.selrania.base.mybase.mobileonboarding.model.Salutation
import co.selrania.base.mybase.user.Language
import co.selrania.base.ocapi.onfido.model.OnfidoUserRegistrationRequest
import co.selrania.base.repositories.user.model.ContractType
import co.selrania.base.repositories.user.model.CustomerType
import co.selrania.standin.ScannedDocument
import co.selrania.standin.onfidoApplicants
import co.selrania.standin.onfidoScan
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Identification in mobile onboarding through the older layer's onfido data provider, built on the
 * app as the data provider factory builds it, on the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class OnfidoDataProviderTest {

    private val host = AppOnStandIn()
    private val server = host.server

    @Test
    fun theUserIsIdentifiedByDocumentAndRegistered() = runBlocking {
        // Set before OnfidoDataProviderImpl is constructed; the created applicant must carry this
        // same value back as its pinning hash.
        host.remoteConfig.values[RemoteConfigKeys.MobileOnboarding.Identification.OnfidoCertificate] = "sha256/pin"
        val onfido = OnfidoDataProviderImpl(host.app)

        val applicant = onfido.createApplicant("Ann", "Peeters").unwrap().first()
        assertEquals("sha256/pin", applicant.certificatePinningHash)
        val check = onfido.createCheck(applicant.applicantId, "ann@example.com", OnfidoCheckChannel.ONLINE).unwrap().first()
        // The reports are asked in the app's language.
        val sent = server.received.last { it.path.endsWith("/checks") && it.method == "POST" }
        assertEquals(host.app.language.value.uppercase(), Json.parseToJsonElement(sent.body).jsonObject["language"]!!.jsonPrimitive.content)

        // Records a passport scan for this SDK token; afterwards the check is looked up by the
        // token alone and must be Complete, and its report must turn the scan into a Passport with
        // the same number and issuing country.
        server.onfidoScan(applicant.sdkToken, ScannedDocument("passport", "NLD", "NP1234567", null, "Female", "1985-07-30"))
        assertEquals(OnfidoCheckStatus.Complete, onfido.getCheck(token = applicant.sdkToken).unwrap().first().status)
        val report = onfido.getCheckReport(applicant.applicantId, check.id).unwrap().first()
        assertEquals(IdentityDocument.Passport(documentNumber = "NP1234567", issuingCountry = "NLD"), report.identityDocument)

        // The request takes its names and identity document from the report and refers to the
        // check by its id, so what the scan produced is what gets registered.
        val registration = onfido.registerUser(
            applicant.applicantId,
            OnfidoUserRegistrationRequest(
                firstName = report.firstName, lastName = report.lastName, customerCategory = CustomerType.Domestic,
                salutation = Salutation.Mrs, gender = Gender.Female, email = "ann@example.com",
                birthday = "1985-07-30", contactPhoneNumber = "0475123456", language = Language.EN,
                addressId = "A-17", identityDocument = report.identityDocument, planType = ContractType.Postpaid,
                checkId = check.id,
            ),
        ).unwrap().first()
        assertEquals("Ann", registration.firstName)
        // Reads back the body the server stored for this applicant; the document number and
        // issuing country must match the scanned passport, showing the report's document reached
        // the registration request.
        val user = server.onfidoApplicants.getValue(applicant.applicantId).registration!!
        assertEquals("NP1234567", user["documentNumber"]!!.jsonPrimitive.content)
        assertEquals("NLD", user["countryOfIssuingDocument"]!!.jsonPrimitive.content)
    }
}
