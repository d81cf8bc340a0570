/*
 * Drives the eSIM swap through the real UI from the app's start. FromTheStart signs a customer in
 * and opens MainActivity, and the helpers move through the screens by visible text, tapping either
 * Views or Compose semantics nodes. Backends answer from StandIn.server, and eUICC calls are
 * answered by EuiccStandIn, whose static result the tests switch to make a download fail or pass.
 * Every action ends with idle, which drains the main looper and lays out the Compose roots of the
 * shown activity. The assertions read the screen right after each step and rely on this.
 */
package co.selrania.base.esim

import android.app.Activity
import android.telephony.euicc.EuiccManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.MainActivity
import co.selrania.base.main.texts
import co.selrania.standin.contactEmails
import co.selrania.standin.Spec
import co.selrania.standin.newESimProfile
import co.selrania.standin.repositories
import co.selrania.standin.simCards
import co.selrania.standin.smsAccessCodes
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The SIM swap's jobs from the app's start: signed in, the main screen's More tab, the SIM card's
 * details, then the swap's screens (Koin started by the app's own Application, backends on the
 * stand-in, the device's eUICC through Robolectric's shadow and [EuiccStandIn]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EuiccStandIn::class])
class ESimSwapFromStartTest {

    /**
     * A getter, so each use reads the current test application.
     */
    private val application get() = RuntimeEnvironment.getApplication()
    private lateinit var msisdn: String
    private lateinit var username: String

    @Before
    fun aSignedInContractHolder() {
        // Published in setup, before the app is started, so the swap feature is on and the swap
        // product IDs are known to the app from its first screen.
        FirebaseRemoteConfig.getInstance().publish(
            mapOf(
                "flag_feature_esim_swap" to "true",
                // The sales system's eSIM swap products.
                "esim_productids" to """{"swap":{"postpaidResidential":"ESIM_SWAP_RES","postpaidBusiness":"ESIM_SWAP_BUS","prepaid":"ESIM_SWAP_PRE"},""" +
                    """"acquisition":{"postpaidResidential":"ESIM_RES","postpaidBusiness":"ESIM_BUS","prepaid":"ESIM_PRE"}}""",
            )
        )
        // Registers the spec for the residential swap product ID that the config above names, so
        // the server knows that product.
        StandIn.server.repositories.specs["ESIM_SWAP_RES"] = Spec("ESIM_SWAP_RES", "eSIM swap", "SIM", eSim = true)
        val (username, lines) = FromTheStart.customer()
        this.username = username
        // single() fails the setup unless the customer has exactly one line.
        msisdn = lines.single().msisdn
        // EuiccStandIn's state is static and outlives each test, so setup puts result back to OK
        // after a test that made downloads fail.
        EuiccStandIn.result = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK
    }

    @After
    fun stop() = FromTheStart.stop()

    /** The activity on screen, whose Compose content is measured and laid out as the device's frames would. */
    private var shown: Activity? = null

    /**
     * Each step sleeps 100 ms so background work can post back, advances the main looper by a
     * second, then measures and lays out every Compose root of the shown activity, since no real
     * frames drive Compose here. The default 12 steps give at least 1.2 s of wall time.
     */
    private fun idle(steps: Int = 12) = repeat(steps) {
        Thread.sleep(100)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        shown?.let { activity -> roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() } }
    }

    /** Signed in on the sign-in page, the splash opens the main screen; More, then the SIM card's details. */
    private fun openSimDetails(eSimCapable: Boolean = true): MainActivity {
        val main = FromTheStart.startMain(username)
        // shown is set before the first idle so that layout pass already covers this activity.
        shown = main
        // setEuicc runs before any idle, so the eUICC state is in place before the screens read
        // it.
        setEuicc(main, eSimCapable)
        idle(4)
        // Setting selectedItemId switches to the More tab as a tap on it would.
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.moreOverview
        idle(4)
        tap(main, application.getString(R.string.more_overview_simcards))
        idle(6)
        return main
    }

    /**
     * Walks the view tree depth first and collects the Compose hosts. The ViewRootForTest branch
     * comes first, so a host's own children are never searched.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches each Compose root's unmerged semantics tree depth first and returns the first node
     * that matches. If nothing matches, the error lists every text on screen, to show what was
     * there instead.
     */
    private fun node(activity: Activity, what: String, matches: (SemanticsNode) -> Boolean): SemanticsNode {
        fun find(node: SemanticsNode): SemanticsNode? = if (matches(node)) node else node.children.firstNotNullOfOrNull { find(it) }
        return roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("nothing $what: ${texts(activity.window.decorView)}")
    }

    /** Taps what shows [text]: a view (or the clickable view holding it) or a Compose element. */
    private fun tap(activity: Activity, text: String) {
        // The view search skips invisible subtrees and Compose hosts, so a text that only Compose
        // shows is left to the semantics fallback below.
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is ViewRootForTest -> null
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val view = find(activity.window.decorView)
        if (view != null) {
            var clickable: View = view
            // The matched label may not be clickable itself. The walk climbs to the first
            // clickable ancestor, or, if there is none, to the topmost View parent, and clicks
            // that.
            while (!clickable.isClickable && clickable.parent is View) clickable = clickable.parent as View
            clickable.performClick()
        } else {
            // Compose fallback: takes the first node that has an OnClick action and whose texts
            // contain the text, and invokes the action directly, with no touch event.
            node(activity, "shows $text") { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        // tap and type both end with three idle steps, so the next lookup already sees the screen
        // the action led to.
        idle(3)
    }

    /** Types [text] into the screen's text field. */
    private fun type(activity: Activity, text: String) {
        // Takes the first node with a SetText action, so this expects a single text field on
        // screen.
        node(activity, "to type in") { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(3)
    }

    /**
     * Looks for the resource string anywhere in the decor view's texts, not only on the current
     * destination.
     */
    private fun shows(activity: Activity, text: Int) = texts(activity.window.decorView).contains(application.getString(text))

    private fun tap(activity: Activity, text: Int) = tap(activity, application.getString(text))

    /** From the SIM card's details, swap to an eSIM, through its compatibility and the email on file, to the SMS check. */
    private fun atSmsVerification(): MainActivity {
        // Goes to the swap action, past the compatibility success screen and the continue on the
        // email on file, and stops at the SMS check.
        val main = openSimDetails()
        tap(main, R.string.more_simcarddetails_actions_esim_swap_title)
        tap(main, R.string.simswap_esimcompatibility_success_cta)
        tap(main, R.string.general_continue)
        return main
    }

    /** Types the code the SMS brought; the screen checks it, and the eSIM is ordered. */
    private fun enterSmsCode(main: Activity) {
        // The code comes from the server's record for this line. getValue fails if the app never
        // asked for a code to be sent.
        type(main, StandIn.server.smsAccessCodes.getValue(msisdn).code)
        idle(6)
    }

    /** The eSIM profile the operator gave the line is downloaded from the activation steps: "Your eSIM is active". */
    private fun assertActivated(main: Activity) {
        // The last activation code EuiccStandIn received must be the line's eSIM code with its
        // LPA: prefix removed, and the activated title must show.
        assertEquals(StandIn.server.simCards.getValue(msisdn).eSimActivationCode!!.removePrefix("LPA:"), EuiccStandIn.downloaded.last())
        assertTrue(shows(main, R.string.esim_confirmation_title))
    }

    @Test
    fun anIncompatibleDeviceIsToldItCannotTakeAnESim() {
        // eSimCapable false sets the eUICC as unusable before the swap action checks
        // compatibility.
        val main = openSimDetails(eSimCapable = false)
        tap(main, R.string.more_simcarddetails_actions_esim_swap_title)
        assertTrue(shows(main, R.string.simswap_esimcompatibility_failure_title))
    }

    @Test
    fun replaceTheSimCardChoosingAnESim() {
        val main = openSimDetails()
        tap(main, R.string.more_simcarddetails_actions_sim_replace_title)
        assertTrue(shows(main, R.string.simswap_simtypeselection_title))
        tap(main, R.string.simswap_simtypeselection_esim_title)
        assertTrue(shows(main, R.string.simswap_esimcompatibility_success_title))
    }

    @Test
    fun replaceTheSimCardChoosingAPhysicalOneLeavesTheSwap() {
        val main = openSimDetails()
        tap(main, R.string.more_simcarddetails_actions_sim_replace_title)
        // The physical SIM option's label has a {{price}} placeholder filled with 10.0 in currency
        // format, so the text to tap is built the same way. Choosing this option finishes the
        // activity.
        tap(main, application.getString(R.string.simswap_simtypeselection_physicalsim_title).replace("{{price}}", MyBaseNumberFormat.formatAsCurrency(10.0)))
        assertTrue(main.isFinishing)
    }

    @Test
    fun aCustomerWithoutAnEmailGivesOne() {
        // Removing the customer's email on the server makes the flow ask for one after the
        // continue.
        StandIn.server.contactEmails.remove(username)
        val main = openSimDetails()
        tap(main, R.string.more_simcarddetails_actions_esim_swap_title)
        tap(main, R.string.simswap_esimcompatibility_success_cta)
        tap(main, R.string.general_continue)
        assertTrue(shows(main, R.string.simswap_emailinput_title))
        type(main, "eva.peeters@mail.example")
        tap(main, R.string.core_button_continue)
        // The typed email is saved on the server under the username before the SMS check opens.
        assertEquals("eva.peeters@mail.example", StandIn.server.contactEmails[username])
        assertTrue(shows(main, R.string.sms_verification_input_label))
    }

    @Test
    fun anOrderTheSalesSystemCannotMakeShowsTheError() {
        // Publishing null for the product IDs leaves the app with no swap products. The order
        // attempted after the SMS check then fails, and the generic order error shows.
        FirebaseRemoteConfig.getInstance().publish(mapOf("esim_productids" to null))
        val main = atSmsVerification()
        enterSmsCode(main)
        assertTrue(shows(main, R.string.esim_order_error_generic_title))
    }

    @Test
    fun swapToESimUntilItIsActiveAfterAFailedDownload() {
        val main = openSimDetails()
        tap(main, R.string.more_simcarddetails_actions_esim_swap_title)
        // The main activity's NavController being at the simSwap destination shows the swap opened
        // inside MainActivity.
        assertEquals(R.id.simSwap, main.navController.currentDestination?.id)
        assertTrue(shows(main, R.string.simswap_esimcompatibility_success_title))
        tap(main, R.string.simswap_esimcompatibility_success_cta)
        tap(main, R.string.general_continue)
        enterSmsCode(main)
        // The order submitted, the operator gave the line an eSIM, whose PIN the confirmation shows.
        assertTrue(StandIn.server.repositories.orders.values.any { it.subscription.msisdn == msisdn && it.submitted })
        assertTrue(shows(main, R.string.esim_order_confirmation_title))
        assertTrue(texts(main.window.decorView).any { StandIn.server.simCards.getValue(msisdn).pin in it })
        tap(main, R.string.esim_confirmation_button)
        assertTrue(shows(main, R.string.esim_activation_steps_title))

        // The eUICC fails the first download: the steps show the error; the second goes through.
        EuiccStandIn.result = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_ERROR
        tap(main, R.string.general_continue)
        assertTrue(shows(main, R.string.esim_activation_steps_title))
        assertTrue(shows(main, R.string.esim_activation_error_generic_body))
        // Back to OK: the same continue on the steps screen tries the download again.
        EuiccStandIn.result = EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK
        tap(main, R.string.general_continue)
        assertActivated(main)
    }

    @Test
    fun backFromTheOrderConfirmationDoesNotReturnToTheSwapsStart() {
        val main = atSmsVerification()
        enterSmsCode(main)
        assertTrue(shows(main, R.string.esim_order_confirmation_title))
        // After back from the confirmation, the swap's start screen must not show again.
        main.onBackPressedDispatcher.onBackPressed()
        idle(3)
        assertFalse(shows(main, R.string.simswap_esimcompatibility_swap_title))
    }

    @Test
    fun continueAnESimActivation() {
        // The line moved to an eSIM, ordered earlier, whose profile is not downloaded yet.
        StandIn.server.newESimProfile(msisdn, "SWAP-$msisdn")
        // The SIM details show the in-progress alert for the line that newESimProfile set up, and
        // its CTA continues the swap.
        val main = openSimDetails()
        tap(main, R.string.more_simcarddetails_alert_esimactivationinprogress_cta)
        // The swap goes on at the SMS check, whose code is sent as it opens; the eSIM is ordered again.
        assertTrue(shows(main, R.string.sms_verification_input_label))
        enterSmsCode(main)
        // Confirmation, then continue on the activation steps, starts the download that
        // assertActivated checks.
        tap(main, R.string.esim_confirmation_button)
        tap(main, R.string.general_continue)
        assertActivated(main)
    }
}
