package co.selrania.base.mobileonboarding

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import co.selrania.base.StandIn.pointAtStandIn
import co.selrania.base.core.app.ApplicationExtensions
import co.selrania.base.data.models.customer.IdentityDocument
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.mobileonboarding.identification.itsme.ItsMeCallbackData
import co.selrania.base.mobileonboarding.identification.itsme.ItsMeViewModel
import co.selrania.base.mobileonboarding.identification.onfido.OnfidoSdkLauncher
import co.selrania.base.mobileonboarding.identification.onfido.OnfidoSdkResult
import co.selrania.base.mobileonboarding.identification.onfido.OnfidoViewModel
import co.selrania.base.mobileonboarding.identification.onfido.contactinfo.OnfidoContactInfo
import co.selrania.base.mobileonboarding.identification.onfido.documenttype.OnfidoDocumentType
import co.selrania.standin.ItsmeUser
import co.selrania.standin.RegisteredAddress
import co.selrania.standin.ScannedDocument
import co.selrania.standin.moIdentification
import co.selrania.standin.onfidoApplicants
import co.selrania.standin.onfidoScan
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.emptyParametersHolder
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding's identification against the stand-in: with itsme, with Onfido (by hand: MOActivityTest). */
@RunWith(RobolectricTestRunner::class)
class MOIdentificationJobsTest {

    private val onStandIn = AppOnStandIn()
    private val app = onStandIn.app

    /** Runs what the view models' state changes left on the main looper: Compose's apply notification, dropped
     *  when the looper is reset, would leave the main thread's Compose dispatcher waiting for good. */
    @After
    fun runWhatIsPosted() {
        shadowOf(Looper.getMainLooper()).idle()
    }
    private val register = onStandIn.server.moIdentification

    /** Lets the view model's main-thread work run until [done], while its calls go out on other threads. */
    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The browser opens [url] and answers where it is sent on. */
    private fun browse(url: String): String =
        OkHttpClient.Builder().pointAtStandIn().followRedirects(false).build()
            .newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }

    /** Someone who refuses in itsme (saying yes runs from MOActivity's start: MOActivityTest). */
    @Test
    @OptIn(KoinInternalApi::class)
    fun refusedInItsme() {
        val home = RegisteredAddress("A-9", "9000", "Gent", "Veldstraat", "1")
        register.itsmeUsers["85071012377"] = ItsmeUser(
            "85071012377", "592123456789", "Bo", "Claes", "10/07/1985", "M", "+32470123456", "bo@example.org", home,
        )
        val itsme = ItsMeViewModel(
            app.useCases.itsme.getAuthenticationUrl, app.useCases.itsme.getUserInfo, app.useCases.address.validate,
            HttpClientDefinition(Koin().scopeRegistry.rootScope, emptyParametersHolder()),
        )
        // the setting that points the app's own clients (the itsme one) at this machine
        System.setProperty(ApplicationExtensions.BACKEND_URL_PROPERTY, onStandIn.server.baseUrl)
        val refused = Uri.parse(browse(runBlocking { itsme.getAuthenticationUrl() }.buildUpon()
            .appendQueryParameter("rrn", "85071012377").appendQueryParameter("refuse", "true").build().toString()))
        itsme.onItsMeCallbackDataReceived(ItsMeCallbackData(null, refused.getQueryParameter("state"), refused.getQueryParameter("error")))
        assertEquals(ItsMeViewModel.ItsmeRejected, itsme.itsMeUserInfoState)
    }

    @Test
    fun identifiedWithOnfido() {
        val onfido = OnfidoViewModel(app.useCases.onfido.createApplicant, app.useCases.onfido.createCheck, app.useCases.onfido.getCheck, app.useCases.onfido.getCheckReport)
        onfido.setContactInfo(OnfidoContactInfo("ann@example.org", "0470000000"))
        onfido.documentType = OnfidoDocumentType.IdentityCard
        val sdk = runBlocking { onfido.createApplicant() }

        // the capture SDK: the document, then the selfie; it ends as a finished capture
        val controller = Robolectric.buildActivity(ComponentActivity::class.java)
        val activity = controller.get()
        val launcher = OnfidoSdkLauncher(activity).also { activity.lifecycle.addObserver(it) }
        controller.setup()
        val result = CoroutineScope(Dispatchers.Main).async(start = CoroutineStart.UNDISPATCHED) { launcher.launchOnfidoSdk(sdk) }
        val started = shadowOf(activity).peekNextStartedActivityForResult()
        val capture = Robolectric.buildActivity(Class.forName(started.intent.component!!.className).asSubclass(android.app.Activity::class.java), started.intent).setup().get()
        shadowOf(activity).receiveResult(started.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        awaitMain { result.isCompleted }
        assertEquals(OnfidoSdkResult.UserCompleted, runBlocking { result.await() })
        onStandIn.server.onfidoScan(sdk.token, ScannedDocument("national_identity_card", "BEL", "592123456789", "90030512345", "Female", "1990-03-05"))

        onfido.createCheck(MOFlowType.Online)
        awaitMain { onStandIn.server.onfidoApplicants.values.any { it.token == sdk.token && it.checks.isNotEmpty() } }
        runBlocking { onfido.pollCheckResult(sdk.token) }
        val report = (onfido.checkResultState as OnfidoViewModel.CheckResultState.Accepted).report
        assertEquals(IdentityDocument.BelgianIdentityCard(nrn = "90030512345", cardIdNumber = "592123456789"), report.identityDocument)
    }
}
