/*
 * Drives an itsme identification that the user refuses, using the app's own ItsMeViewModel and a
 * plain HTTP client against the server of AppOnStandIn. The test registers an itsme user and asks
 * the view model for the authentication URL. It then follows that URL once, without redirects and
 * with a refusal added, and passes the state and error from the redirect back as callback data.
 * The backend URL property is set before getAuthenticationUrl is called, since it points the app's
 * itsme client at that server.
 */
package co.selrania.base.mobileonboarding

import android.net.Uri
import android.os.Looper
import co.selrania.base.StandIn.pointAtStandIn
import co.selrania.base.core.app.ApplicationExtensions
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.mobileonboarding.identification.itsme.ItsMeCallbackData
import co.selrania.base.mobileonboarding.identification.itsme.ItsMeViewModel
import co.selrania.standin.ItsmeUser
import co.selrania.standin.RegisteredAddress
import co.selrania.standin.moIdentification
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding's identification against the stand-in: a refusal in itsme (itsme, Onfido and by hand run from MOActivity's start: MOActivityTest). */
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
    /**
     * Users added to this register under their national number are the ones the server's itsme
     * answers for.
     */
    private val register = onStandIn.server.moIdentification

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
        // HttpClientDefinition is given the root scope of a new, empty Koin with no parameters,
        // which needs the KoinInternalApi opt-in.
        val itsme = ItsMeViewModel(
            app.useCases.itsme.getAuthenticationUrl, app.useCases.itsme.getUserInfo, app.useCases.address.validate,
            HttpClientDefinition(Koin().scopeRegistry.rootScope, emptyParametersHolder()),
        )
        // the setting that points the app's own clients (the itsme one) at this machine
        System.setProperty(ApplicationExtensions.BACKEND_URL_PROPERTY, onStandIn.server.baseUrl)
        // The view model's URL gets rrn, selecting the registered user, and refuse=true added. The
        // Location that comes back is parsed for its state and error parameters.
        val refused = Uri.parse(browse(runBlocking { itsme.getAuthenticationUrl() }.buildUpon()
            .appendQueryParameter("rrn", "85071012377").appendQueryParameter("refuse", "true").build().toString()))
        itsme.onItsMeCallbackDataReceived(ItsMeCallbackData(null, refused.getQueryParameter("state"), refused.getQueryParameter("error")))
        // A callback that carries an error leaves the view model in ItsmeRejected.
        assertEquals(ItsMeViewModel.ItsmeRejected, itsme.itsMeUserInfoState)
    }
}
