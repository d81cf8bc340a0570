/*
 * Exercises OnfidoService over OnfidoInteractor, using a real ktor OkHttp client whose engine is
 * pointed at StandIn.server, the production ocapi base URL and the app's Json settings. The tests
 * follow the call order the service needs: createApplicant returns an id and a token, createCheck
 * opens a check for that applicant, onfidoScan has the server record a scanned document under the
 * token, and only then does getCheckReport read the document back. The server keeps every request
 * in received, along with each applicant's fields and registration, and the tests read these to
 * see what the interactor sent.
 */
package co.selrania.base.mybase

import co.selrania.base.StandIn
import co.selrania.base.StandIn.pointAtStandIn
import co.selrania.base.api.mybase1x.MyBase1xEnv
import co.selrania.base.data.models.onfido.OnfidoCheckChannel
import co.selrania.base.mybase.mobileonboarding.OnfidoDocumentNotSupportedException
import co.selrania.base.mybase.mobileonboarding.OnfidoInvalidTokenException
import co.selrania.base.mybase.mobileonboarding.OnfidoService
import co.selrania.base.mybase.user.Language
import co.selrania.base.repositories.user.model.CustomerType
import co.selrania.base.repositories.user.model.ContractType
import co.selrania.base.ocapi.onfido.model.OnfidoUserRegistrationRequest
import co.selrania.base.mybase.mobileonboarding.model.Salutation
import co.selrania.base.mybase.mobileonboarding.model.IdentityDocument
import co.selrania.base.ocapi.onfido.OnfidoInteractor
import co.selrania.base.util.myBase
import co.selrania.standin.ScannedDocument
import co.selrania.standin.onfidoApplicants
import co.selrania.standin.onfidoScan
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/**
 * The rules identification rests on, through the older layer as ServiceContainer joins it
 * (OnfidoService over OnfidoInteractor on the ocapi base URL), on the stand-in server: the
 * interactor's request building and the errors the service maps.
 */
class OnfidoIdentificationTest {

    private val server = StandIn.server
    private val client = HttpClient(OkHttp) {
        engine { config { pointAtStandIn() } }
        // Json.myBase is the app's own Json configuration, so request bodies are encoded the way
        // the app encodes them.
        install(ContentNegotiation) { json(Json.myBase) }
    }
    /**
     * Requests built on the production ocapi base URL go through the engine that pointAtStandIn
     * configured.
     */
    private val service = OnfidoService(OnfidoInteractor(MyBase1xEnv.PRD.ocapiBaseUrl, client))

    /**
     * The report and the registration are checked against this card's register number and card
     * number; cardNumber can be replaced per call.
     */
    private fun belgianCard(cardNumber: String = "592123456789") =
        ScannedDocument("national_identity_card", "BEL", cardNumber, "85073003361", "Female", "1985-07-30")

    @Test
    fun aBelgianCardIsReadAndRegisteredWithItsFormattedNrn() = runBlocking {
        val applicant = service.createApplicant("Ann", "Peeters")
        val check = service.createCheck(applicant.id, "ann@example.com", Language.NL, OnfidoCheckChannel.ONLINE)
        // The scan is recorded against the applicant's token, so the report fetched next describes
        // this card.
        server.onfidoScan(applicant.token, belgianCard())
        val report = service.getCheckReport(applicant.id, check.id)
        // A Belgian identity card report becomes BelgianIdentityCard, holding the register number
        // unformatted together with the card number.
        assertEquals(IdentityDocument.BelgianIdentityCard(nrn = "85073003361", cardIdNumber = "592123456789"), report.identityDocument)

        service.registerUser(
            applicant.id,
            OnfidoUserRegistrationRequest(
                firstName = report.firstName, lastName = report.lastName, customerCategory = CustomerType.Domestic,
                salutation = Salutation.Mrs, gender = report.gender, email = "ann@example.com",
                birthday = "1985-07-30", contactPhoneNumber = "+32475123456", language = Language.NL,
                addressId = "A-17", identityDocument = report.identityDocument, planType = ContractType.Prepaid,
                checkId = check.id,
            ),
        )
        // registration is the JSON the server stored for this applicant; !! fails the test if
        // registerUser never sent one.
        val sent = server.onfidoApplicants.getValue(applicant.id).registration!!
        // field follows every key except the last through nested objects and returns the last
        // key's primitive text, or null if that key is absent; for example,
        // field("contactsDetails", "phoneNumber", "value") reads
        // sent.contactsDetails.phoneNumber.value, and a missing inner object fails on !!.
        fun field(vararg path: String) = path.dropLast(1).fold(sent) { o, k -> o[k]!!.jsonObject }[path.last()]?.jsonPrimitive?.content
        assertEquals("BASE", field("brand"))
        // The 11 digits are sent grouped as 2.2.2-3.2, so 85073003361 becomes 85.07.30-033.61.
        assertEquals("85.07.30-033.61", field("rrn"))
        assertEquals("592123456789", field("cardIdNumber"))
        assertEquals("BEL", field("countryOfIssuingDocument"))
        assertEquals("Prepaid", field("planType"))
        assertEquals("NL", field("contactsDetails", "language"))
        // The contact phone is sent in national form: the +32 prefix is replaced by a leading 0,
        // so +32475123456 becomes 0475123456.
        assertEquals("0475123456", field("contactsDetails", "phoneNumber", "value"))
        assertEquals("A-17", field("customerAddress", "id"))
    }

    @Test
    fun aCheckIsAskedForTheChannelAndBrandWithTheLanguageUppercased() = runBlocking {
        val applicant = service.createApplicant(null, null)
        service.createCheck(applicant.id, "jo@example.com", Language.FR, OnfidoCheckChannel.GREY)

        // received keeps requests in order, so last() finds the checks call this test has just
        // made.
        val call = server.received.last { it.path.endsWith("/applicants/${applicant.id}/checks") }
        // The GREY channel travels in the query as GreyChannel, beside the brand, while the
        // language goes in the body in upper case.
        assertEquals("GreyChannel", call.query["channel"])
        assertEquals("BASE", call.query["brand"])
        val body = Json.parseToJsonElement(call.body).jsonObject
        assertEquals("FR", body["language"]!!.jsonPrimitive.content)
        assertEquals("""["document","facial_similarity_photo"]""", body["reportNames"].toString())
        // Missing names are sent as placeholders.
        assertEquals("John", server.onfidoApplicants.getValue(applicant.id).firstName)
    }

    @Test
    fun theServicesErrorsBecomeTheLayersExceptions() = runBlocking {
        // An expired token makes getCheck throw OnfidoInvalidTokenException.
        expect<OnfidoInvalidTokenException> { service.getCheck(token = "expired-token") }

        // A document the service can't read, and one it reads but the app doesn't take.
        for ((document, type) in listOf(
            ScannedDocument("driving_licence", "BEL", "D-1", null, "Male", "1990-01-02") to "",
            ScannedDocument("passport", "BEL", "EP123", null, "Male", "1990-01-02") to "Passport",
        )) {
            val applicant = service.createApplicant("Jo", "Claes")
            val check = service.createCheck(applicant.id, "jo@example.com", Language.EN, OnfidoCheckChannel.ONLINE)
            server.onfidoScan(applicant.token, document)
            val e = expect<OnfidoDocumentNotSupportedException> { service.getCheckReport(applicant.id, check.id) }
            // documentType carries the type the service reported: empty for the document it could
            // not read, and "Passport" for the one it read but the app does not accept.
            assertEquals(type, e.documentType)
        }
    }

    /**
     * Runs block and returns the exception it throws if that exception is an E, rethrowing any
     * other; reified E is what makes the is-check and the class name in the message possible.
     */
    private inline fun <reified E : Throwable> expect(block: () -> Unit): E {
        try {
            block()
        } catch (e: Throwable) {
            if (e is E) return e
            throw e
        }
        // fail() always throws, so error() is never reached; it is there because JUnit's fail is
        // declared to return void, and the function needs an ending of type Nothing in order to
        // return E.
        fail("expected ${E::class.simpleName}")
        error("unreachable")
    }
}
