/*
 * Runs MOActivity under Robolectric, with Koin started from MyBaseApplication's modules plus the
 * AppOnStandIn app. Its Compose screens are driven through the unmerged semantics tree: nodes are
 * found by exact text or by action, OnClick and SetText actions are invoked, and the main looper
 * is idled in 50 ms steps with a forced measure and layout. Dropdowns are read from other windows,
 * and date pickers, browser hand-offs and the capture activity are played through Robolectric
 * shadows. Tests seed the server's onboarding state and remote config values, walk the flow, then
 * assert the route, the MODataHolder from Koin and what the server recorded.
 */
package co.selrania.base.mobileonboarding

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.Context
import android.telephony.euicc.EuiccManager
import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.invoices.forgetFileProviderRoots
import co.selrania.base.formatting.MyBaseNumberFormat
import androidx.lifecycle.ViewModelProvider
import co.selrania.base.mobileonboarding.order.terms.OrderSubmissionViewModel
import co.selrania.base.mobileonboarding.order.terms.TermsLinkClickListener
import co.selrania.base.main.FromTheStart
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.model.ManualIdentificationCompanyInfoWithAddress
import co.selrania.standin.RegisteredAddress
import co.selrania.standin.moIdentification
import co.selrania.standin.smsAccessCodes
import co.selrania.standin.contactAddresses
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import co.selrania.base.payment.chooseOnTheProvidersPage
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.payment.signInOnLine
import co.selrania.standin.PrepaidLine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import co.selrania.base.MyBaseApp
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.core.app.ApplicationExtensions
import co.selrania.base.core.remoteconfig.MyBaseRemoteConfig
import co.selrania.base.data.models.mobile.MOPortInAccountType
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.esim.EuiccStandIn
import co.selrania.base.esim.swap.SimType
import co.selrania.standin.simCards
import org.robolectric.annotation.Config
import co.selrania.base.login.view.LoginActivity
import co.selrania.base.mobileonboarding.navigation.MODestination
import co.selrania.standin.MOOrder
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.Salutation
import co.selrania.base.mobileonboarding.identification.manual.model.ManualIdentificationData
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardData
import co.selrania.base.mobileonboarding.identification.onSuccessfulIdentification
import co.selrania.standin.MOCustomer
import kotlinx.serialization.json.JsonObject
import org.threeten.bp.LocalDate
import co.selrania.standin.MOPlan
import co.selrania.standin.mobileOnboarding
import co.selrania.base.StandIn.pointAtStandIn
import co.selrania.standin.ItsmeUser
import okhttp3.OkHttpClient
import okhttp3.Request
import co.selrania.standin.Company
import co.selrania.standin.Resident
import android.app.Activity
import co.selrania.standin.ScannedDocument
import co.selrania.base.mobileonboarding.identification.onfido.OnfidoSdkConfigData
import co.selrania.base.mobileonboarding.identification.onfido.documenttype.OnfidoDocumentType
import co.selrania.standin.onfidoApplicants
import co.selrania.standin.onfidoScan
import co.selrania.standin.contactEmails
import co.selrania.standin.customers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The onboarding's jobs run from MOActivity's start, with Koin started on the Application's modules. */
@RunWith(RobolectricTestRunner::class)
class MOActivityTest {

    /**
     * The Robolectric application, used for strings, started activities and system services.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A new instance per test; its app is the MyBaseApp that Koin serves below.
     */
    private val onStandIn = AppOnStandIn()

    @Before
    fun startKoinAsTheApplicationDoes() {
        // frames come as on a device, whatever an earlier test set
        ShadowChoreographer.setPaused(false)
        // Set before Koin's modules and the activity are created, so they build their clients on
        // the StandIn server's base URL.
        System.setProperty(ApplicationExtensions.BACKEND_URL_PROPERTY, StandIn.server.baseUrl)
        // Stops any Koin context that the Application or an earlier test left, because `startKoin`
        // throws while one exists.
        stopKoin()
        startKoin {
            androidContext(context)
            // the app's own object, on the stand-in's remote config values
            modules(MyBaseApplication.modules + module { single<MyBaseApp> { onStandIn.app } })
        }
    }

    /** Ends the activity and runs what it left on the main looper, so that Compose's dispatcher isn't left
     *  waiting on a message the looper's reset drops. */
    @After
    fun stop() {
        // Only tests that started the activity have a controller. It is taken down fully, so its
        // lifecycle observers and Compose content are released.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private lateinit var controller: ActivityController<MOActivity>
    /**
     * A getter, so after `controller.recreate()` it returns the new activity instance.
     */
    private val activity get() = controller.get()

    private fun start(intent: Intent? = null) {
        // `setup()` runs create, start, resume and visible, so the first screen is composed before
        // the idle.
        controller = Robolectric.buildActivity(MOActivity::class.java, intent).setup()
        idle()
    }

    /** Lets the screens compose and their calls come back. */
    private fun idle(millis: Long = 300) {
        // Runs millis / 50 steps, dropping any remainder: the default 300 gives 6 steps, 100 gives
        // 2, and anything below 50 gives none. Each step moves the looper's clock by 50 ms and
        // also sleeps 10 ms of wall clock, so background threads can post their answers.
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // nothing draws here: lay out what changed as a frame would
            composeRoot().measureAndLayoutForTest()
            Thread.sleep(10)
        }
    }

    private fun composeRoot(): ViewRootForTest {
        // Depth-first search that returns the first ViewRootForTest found under the view.
        fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }
        // The search starts at the activity's R.id.viewCompose view; `!!` fails the test if no
        // Compose root lies under it.
        return activity.findViewById<View>(R.id.viewCompose).composeRoot()!!
    }

    /**
     * Unmerged, so each text sits on its own node and the text helpers can match whole strings.
     */
    private fun root(): SemanticsNode = composeRoot().semanticsOwner.unmergedRootSemanticsNode

    /**
     * Pre-order: the node itself, then each child's subtree in order.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Every Text value of every node, in tree order.
     */
    private fun texts() = root().all().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * True only when some node's whole text equals the string.
     */
    private fun shows(id: Int) = context.getString(id) in texts()

    /** Clicks the clickable that holds the text of [id]. */
    private fun click(id: Int) = click(context.getString(id))

    /** Clicks the clickable that holds [text]. */
    private fun click(text: String) {
        // A node holds the text when it or any of its descendants carries it exactly.
        fun SemanticsNode.holds(): Boolean = all().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Among the clickables that hold the text, picks the one with the smallest subtree, which
        // is the innermost. For example, a clickable card of 10 nodes that holds a button of 2
        // nodes with the same text gives the button.
        val target = root().all().filter { SemanticsActions.OnClick in it.config && it.holds() }.minByOrNull { it.all().size }
            ?: error("nothing to click holds \"$text\"; shown: ${texts()}")
        // Invokes the click action directly; no touch events are dispatched.
        target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Clicks the top bar's button without text at the [left] or the right end. */
    private fun clickTopBarButton(left: Boolean) {
        // Clickables with no text anywhere in their subtree, such as icon buttons.
        val buttons = root().all().filter { n ->
            SemanticsActions.OnClick in n.config && n.all().none { it.config.getOrNull(SemanticsProperties.Text) != null }
        }
        // Keeps only those centred within the top 56 dp. At a density of 2.0, that is above y =
        // 112 px in root coordinates.
        val row = buttons.filter { it.boundsInRoot.center.y < 56 * context.resources.displayMetrics.density }
        (if (left) row.minBy { it.boundsInRoot.left } else row.maxBy { it.boundsInRoot.left }).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the first field. */
    private fun type(text: String) {
        // The first node in pre-order that accepts SetText; the whole text is replaced, not
        // appended.
        root().all().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /**
     * The current destination's route, or null before the graph has one.
     */
    private val route get() = activity.navController.currentDestination?.route

    private val holder get() = GlobalContext.get().get<MODataHolder>()

    /** The stand-in's plans, one of each kind the list offers, and the remote config naming them. */
    private fun offerPlans() {
        // One plan per kind, for the lists to offer.
        onStandIn.server.mobileOnboarding.plans["PRE10"] = MOPlan("PRE10", "Prepaid 10", 10.0)
        onStandIn.server.mobileOnboarding.plans["POST25"] = MOPlan("POST25", "Unlimited 25", 25.0)
        // The eligible plan ids as JSON by kind. The business list is empty here, so that kind
        // offers no plan unless a test overwrites the key.
        onStandIn.remoteConfig.values[RemoteConfigKeys.MobileOnboarding.EligiblePlanIds] =
            """{"postpaid":["POST25"],"prepaid":["PRE10"],"business":[]}"""
    }

    private fun awaitShown(id: Int) = awaitShown(context.getString(id))

    private fun awaitShown(text: String) {
        // Polls in 100 ms idles for up to 10 s of wall clock, then asserts, listing the shown
        // texts on failure.
        val until = System.currentTimeMillis() + 10_000
        while (text !in texts() && System.currentTimeMillis() < until) idle(100)
        assertTrue("\"$text\" not shown; shown: ${texts()}", text in texts())
    }

    @Test
    fun chooseWhatToDo() {
        start()
        // The first screen of the onboarding.
        assertTrue(shows(R.string.mobileonboarding_intentselection_newsim))

        // a new SIM: order one or activate one; without a session, activating asks how the SIM came
        click(R.string.mobileonboarding_intentselection_newsim)
        awaitShown(R.string.mobileonboarding_orderactivateselection_title)
        click(R.string.mobileonboarding_orderactivateselection_activate_title)
        // Without a session, activating first asks how the SIM came.
        assertEquals(MODestination.OrderMethodSelection.route, route)

        // a customer logs in instead, and the onboarding leaves
        activity.onBackPressedDispatcher.onBackPressed()
        // Two back presses return to the first screen: from the order-method question to the
        // order-or-activate choice, and from there to the start.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        click(R.string.mobileonboarding_intentselection_activesim)
        // The login is started through the application context's recorded activities.
        assertEquals(LoginActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
        // The onboarding finishes itself once the login starts.
        assertTrue(activity.isFinishing)
    }

    /** Picks [text] among the items of the open dropdown, which shows in a window of its own. */
    private fun pick(text: String) {
        // Dropdown items live in popup windows of their own, outside the activity's view tree, so
        // the views of every window are read by reflection from WindowManagerGlobal's `mViews`
        // list.
        @Suppress("UNCHECKED_CAST")
        fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
            (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
        }
        // Collects every Compose root in a view tree, unlike `composeRoot`, which stops at the
        // first one.
        fun View.roots(): List<ViewRootForTest> = (this as? ViewRootForTest)?.let(::listOf)
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).roots() } }.orEmpty()
        // The first clickable whose subtree holds the text, searched window by window in the order
        // the window list holds them.
        fun item() = windows().flatMap { it.roots() }.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }.firstOrNull { n ->
            SemanticsActions.OnClick in n.config && n.all().any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        }
        val until = System.currentTimeMillis() + 10_000
        // The popup and its items appear only after the query's look-up answers, so the test polls
        // for up to 10 s.
        while (item() == null && System.currentTimeMillis() < until) idle(100)
        (item() ?: error("no \"$text\" to pick; shown: ${texts()}")).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [text] into the field at [index] of the screen's fields. */
    private fun typeInto(index: Int, text: String) {
        // Fields are counted in pre-order among the SetText nodes; an index out of range throws.
        root().all().filter { SemanticsActions.SetText in it.config }[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Presses and lifts a finger on the [index]th field, as a field that opens a picker asks. */
    private fun press(index: Int) {
        // The field is found by EditableText and pressed at the centre of its bounds in root
        // coordinates.
        val at = root().all().filter { SemanticsProperties.EditableText in it.config }[index].boundsInRoot.center
        // A real down and up on the Compose view, idled after each event, because such a field
        // reacts to the press itself rather than to a semantics click.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            composeRoot().view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at.x, at.y, 0))
            idle()
        }
    }

    /** Orders a new SIM with a new number on the first postpaid plan, residential or [business], up to the choice
     *  of identification method; the register of addresses knows [addresses]. */
    private fun orderUpToTheIdentification(business: Boolean, vararg addresses: RegisteredAddress) {
        // offerPlans first, then the eligible ids are written again so the business list holds
        // BIZ30.
        offerPlans()
        onStandIn.server.mobileOnboarding.plans["BIZ30"] = MOPlan("BIZ30", "Business 30", 30.0)
        onStandIn.remoteConfig.values[RemoteConfigKeys.MobileOnboarding.EligiblePlanIds] =
            """{"postpaid":["POST25"],"prepaid":["PRE10"],"business":["BIZ30"]}"""
        // Adds the given addresses to the register that the look-ups and checks read.
        onStandIn.server.moIdentification.addresses += addresses
        val activate = R.string.mobileonboarding_planselection_plan_activate_cta
        // A business order taps the business chip before the activate button; a residential order
        // taps the activate button only.
        if (business) toIdentificationMethods(R.string.mobileonboarding_planselection_chip_business, activate) else toIdentificationMethods(activate)
    }

    /** [orderUpToTheIdentification], then identified by hand. */
    private fun orderAndIdentifyByHand(business: Boolean, vararg addresses: RegisteredAddress) {
        orderUpToTheIdentification(business, *addresses)
        // The method screen may take a moment to show, so the test waits for the manual method
        // first.
        awaitShown(R.string.mobileonboarding_identification_methodselection_manual_title)
        click(R.string.mobileonboarding_identification_methodselection_manual_title)
        // Waits for the personal details screen's button, so typing starts only once its fields
        // exist.
        awaitShown(R.string.mobileonboarding_identification_manually_personal_details_button)
    }

    /** Fills in the address: the municipality and the street picked from the look-up, the house number, and the
     *  [box] picked among the house's. */
    private fun address(municipalityQuery: String, municipality: String, streetQuery: String, street: String, houseNumber: String, box: String? = null) {
        // Waits for the address screen.
        awaitShown(R.string.mobileonboarding_identification_manually_address_details_input_number_label)
        // the municipality is the last field open; each of the others opens once the one before it is filled
        val first = root().all().count { SemanticsActions.SetText in it.config } - 1
        typeInto(first, municipalityQuery)
        pick(municipality)
        typeInto(first + 1, streetQuery)
        pick(street)
        typeInto(first + 2, houseNumber)
        // The box is typed into its own field and then picked among the house's boxes.
        box?.let { typeInto(first + 3, it); pick(it) }
    }

    @Test
    fun identifiedByHandAsAResident() {
        // A resident in the register at the box address A-16-2.
        onStandIn.server.moIdentification.residents += Resident("Emma", "Janssens", "14/07/1991", "A-16-2")
        // Three registered addresses: the house, one of its boxes, and another street, so the
        // look-ups have more than one match to choose from.
        orderAndIdentifyByHand(
            false, RegisteredAddress("A-16", "1000", "Brussel", "Wetstraat", "16"), RegisteredAddress("A-16-2", "1000", "Brussel", "Wetstraat", "16", "2"),
            RegisteredAddress("A-3", "1000", "Brussel", "Kunstlaan", "3"),
        )
        click(R.string.mobileonboarding_identification_manually_input_salutation_madam)
        // `forEachIndexed(::typeInto)` types each value into field 0, 1, 2 and 3 in turn.
        listOf("Emma", "Janssens", "emma@example.org", "0470000000").forEachIndexed(::typeInto)
        click(R.string.mobileonboarding_identification_manually_personal_details_button)
        // a postpaid plan: the identity card, whose national number gives the birthday
        awaitShown(R.string.mobileonboarding_identification_manually_card_details_title)
        typeInto(0, "592123456732")
        typeInto(1, "91071412359")
        // Moves on from the card screen to the address screen.
        click(R.string.mobileonboarding_common_actions_next)
        // Lower-case fragments are typed as queries, then the full labels are picked from the
        // look-ups' dropdowns.
        address("brus", "1000 Brussel", "wet", "Wetstraat", "16", box = "2")
        click(R.string.mobileonboarding_identification_manually_input_done_button)

        // the register knows her there: the order goes on for a new customer, with her card and address
        awaitShown(R.string.mobileonboarding_orderoverview_confirm_button)
        // `single` fails if no customer, or more than one, has this first name.
        val customer = onStandIn.server.mobileOnboarding.customers.single { it.firstName == "Emma" }
        // Only the digits are compared, so separators in the stored number do not matter.
        assertEquals("91071412359", customer.rrn?.filter(Char::isDigit))
        assertEquals("14/07/1991", customer.birthday)
        // The customer request carries the box's address id and the identity card number.
        assertTrue(customer.request.toString(), "A-16-2" in customer.request.toString() && "592123456732" in customer.request.toString())
    }

    @Test
    fun aCompanyIdentifiedByHand() {
        // The legal-form catalogue as id-to-name pairs.
        onStandIn.server.moIdentification.legalForms += listOf("1" to "NV", "2" to "BV")
        // The company is registered at address A-5.
        onStandIn.server.moIdentification.companies += Company("0123456749", "Acme", "A-5")
        orderAndIdentifyByHand(true, RegisteredAddress("A-5", "2000", "Antwerpen", "Meir", "5"))
        click(R.string.mobileonboarding_identification_manually_input_salutation_mister)
        listOf("Wim", "Goossens", "wim@example.org", "0470000001").forEachIndexed(::typeInto)
        click(R.string.mobileonboarding_identification_manually_personal_details_button)
        // the date of birth from the picker
        awaitShown(R.string.mobileonboarding_identification_manually_date_of_birth_details_button)
        // Pressing the first field opens the date picker dialog. DatePickerDialog counts months
        // from 0, so the birthday asserted below has a month one higher than the value set.
        press(0)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1980, 0, 1) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the picked date reach the field before moving on.
        idle()
        click(R.string.mobileonboarding_identification_manually_date_of_birth_details_button)
        // the company, its legal form picked from the catalogue's
        awaitShown(R.string.mobileonboarding_identification_manually_company_details_title)
        typeInto(0, "Acme")
        typeInto(1, "0123456749")
        // Typing "B" filters the legal forms, and BV is then picked from the dropdown.
        typeInto(2, "B")
        pick("BV")
        // The company step's done button leads to the address screen; the second done below
        // finishes the address.
        click(R.string.mobileonboarding_identification_manually_input_done_button)
        address("antw", "2000 Antwerpen", "mei", "Meir", "5")
        click(R.string.mobileonboarding_identification_manually_input_done_button)

        // the register knows the company: the order goes on for it
        awaitShown(R.string.mobileonboarding_orderoverview_confirm_button)
        val customer = onStandIn.server.mobileOnboarding.customers.single { it.firstName == "Wim" }
        // The enterprise number, typed as ten plain digits, is sent in its dotted form, alongside
        // the name, the legal form's name and the picked birthday.
        assertEquals(listOf("Acme", "0123.456.749", "BV", "01/01/1980"),
            listOf("companyName", "belgianEnterpriseNumber", "legalForm", "birthday").map { customer.request[it]?.jsonPrimitive?.content })
        // at its address, and without a billing address of its own billed there
        listOf("customerAddress", "billingAccount").forEach { assertTrue(customer.request.toString(), "A-5" in customer.request[it].toString()) }
    }

    @Test
    fun aCustomerWhoLogsInGivesTheMissingInfo() {
        orderUpToTheIdentification(false, RegisteredAddress("A-20", "3000", "Leuven", "Bondgenotenlaan", "20"))
        // a customer after all: back, and the login, where she signs in; neither her email nor her address is on file
        activity.onBackPressedDispatcher.onBackPressed()
        // Going back from the method choice returns to the existing-customer question.
        awaitShown(R.string.mobileonboarding_identification_existingselection_yes_title)
        click(R.string.mobileonboarding_identification_existingselection_yes_title)
        // Here the login is started from the activity, so it is read from the activity's shadow.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // A random number of 0470 plus six digits, so repeated runs on the shared server do not
        // reuse a line.
        val msisdn = "0470" + (100000..999999).random()
        // Signs in directly on the app's session, without going through the login activity.
        onStandIn.signInOnLine(msisdn, "Postpaid Mobile")
        // With neither email nor address on file, the flow asks for them before going on.
        awaitShown(R.string.mobileonboarding_orderedit_missinginfo_title)
        typeInto(0, "eva@example.org")
        address("leu", "3000 Leuven", "bond", "Bondgenotenlaan", "20")
        click(R.string.core_action_generic_continue)

        // the order goes on; the email is kept for her
        awaitShown(R.string.mobileonboarding_orderoverview_confirm_button)
        // The server stores lines in international form: 32 plus the number without its leading 0,
        // so 0470123456 becomes 32470123456.
        val username = onStandIn.server.customers.values.single { c -> c.lines.any { it.msisdn == "32" + msisdn.drop(1) } }.username
        // The email is stored under the customer's username.
        assertEquals("eva@example.org", onStandIn.server.contactEmails[username])
    }

    @Test
    fun chooseAndCompareAPlanAndSeeItsDetails() {
        offerPlans()
        start()
        click(R.string.mobileonboarding_intentselection_newsim)
        click(R.string.mobileonboarding_orderactivateselection_order_title)
        awaitShown(R.string.mobileonboarding_planselection_plan_details_cta)
        // The postpaid plan's name is in the list.
        assertTrue("Unlimited 25" in texts())
        // its monthly price shows beside it
        assertTrue("${texts()}", texts().any { MyBaseNumberFormat.formatAsCurrency(25.0) in it })

        // a plan chosen in the list: no SIM type to choose, a physical SIM, and the summary of steps
        click(R.string.mobileonboarding_planselection_plan_activate_cta)
        // Choosing a plan from the list leads straight to the summary of steps, with no SIM type
        // question.
        assertEquals(MODestination.Summary.route, route)
        assertTrue(shows(R.string.mobileonboarding_summary_button_continue))
        // Read from Koin directly, the same holder the flow writes to.
        assertEquals(SimType.PHYSICAL, GlobalContext.get().get<MODataHolder>().simType)
        activity.onBackPressedDispatcher.onBackPressed()
        // Lets the list recompose before its details button is clicked.
        idle()

        click(R.string.mobileonboarding_planselection_plan_details_cta)
        awaitShown(R.string.button_proceed)
        assertEquals(MODestination.PlanDetail.route, route)
        // the plan of the details is the one ordered
        click(R.string.button_proceed)
        // The plan chosen in the details is the postpaid plan.
        assertEquals("POST25", GlobalContext.get().get<MODataHolder>().orderPlanType.planId)
    }

    /** From the start, a new SIM with a new number up to the identification: the plan list's [chip] first if given,
     *  then [planButtons] tapped in turn. */
    private fun orderWithANewNumber(vararg planButtons: Int, chip: Int? = null) {
        start()
        click(R.string.mobileonboarding_intentselection_newsim)
        click(R.string.mobileonboarding_orderactivateselection_order_title)
        awaitShown(R.string.mobileonboarding_planselection_plan_activate_cta)
        // Choosing a chip reloads the list, so the test waits for the activate button again.
        chip?.let { click(it); awaitShown(R.string.mobileonboarding_planselection_plan_activate_cta) }
        planButtons.forEach { click(it) }
        // From the summary, a new number is chosen and confirmed, and the summary continues on to
        // the existing-customer question.
        click(R.string.mobileonboarding_summary_button_continue)
        click(R.string.mobileonboarding_portinselection_option_getnewnumber)
        click(R.string.global_next)
        click(R.string.mobileonboarding_summary_button_continue)
    }

    /** A new customer's way from the start to the choice of identification method: the plan by its button, a new number. */
    private fun toIdentificationMethods(vararg planButtons: Int) {
        // none published: the methods are the app's in-app default
        val methods = RemoteConfigKeys.MobileOnboarding.Identification.Methods
        onStandIn.remoteConfig.values[methods] = MyBaseRemoteConfig.getString(methods)
        orderWithANewNumber(*planButtons)
        // Answers that the person is not a customer yet.
        click(R.string.mobileonboarding_identification_existingselection_no_title)
        assertEquals(MODestination.IdentificationMethodSelection.route, route)
    }

    @Test
    fun identifiedWithItsme() {
        offerPlans()
        val home = RegisteredAddress("A-9", "9000", "Gent", "Veldstraat", "1")
        onStandIn.server.moIdentification.addresses += home
        // A user of the identity app, keyed by national number, living at the registered address.
        onStandIn.server.moIdentification.itsmeUsers["85071012377"] =
            ItsmeUser("85071012377", "592123456789", "Bo", "Claes", "10/07/1985", "M", "+32470123456", "bo@example.org", home)
        toIdentificationMethods(R.string.mobileonboarding_planselection_plan_activate_cta)

        // itsme's page opens in the browser, where Bo confirms; itsme sends the browser back to the app
        click(R.string.mobileonboarding_identification_methodselection_itsme_title)
        // The started intent's data is the identity page's URL; the query parameter tells the
        // server's page which user confirms.
        val page = shadowOf(context).nextStartedActivity.data!!.buildUpon().appendQueryParameter("rrn", "85071012377").build()
        // Redirects are not followed, so the Location header, which is the app's way back, can be
        // read.
        val back = OkHttpClient.Builder().pointAtStandIn().followRedirects(false).build()
            .newCall(Request.Builder().url(page.toString()).build()).execute().use { it.header("Location")!! }
        // the link alone, which the manifest routes to this activity
        val wayBack = Intent(Intent.ACTION_VIEW, Uri.parse(back))
        // Checks that the manifest's intent filters route the bare link to MOActivity.
        assertEquals(MOActivity::class.java.name, context.packageManager.resolveActivity(wayBack, 0)?.activityInfo?.name)
        // Delivers the link to the running activity as a new intent, as the browser's return
        // would.
        controller.newIntent(wayBack)
        idle()

        // the person itsme gave is the order's new customer, at the address looked up
        awaitShown(R.string.mobileonboarding_orderoverview_confirm_button)
        val customer = onStandIn.server.mobileOnboarding.customers.single { it.rrn?.filter(Char::isDigit) == "85071012377" }
        assertEquals("Claes", customer.lastName)
        // The holder keeps the address id that was looked up.
        assertEquals("A-9", holder.address?.addressID)
        // The order made for the holder's number is on the postpaid plan.
        assertEquals("POST25", onStandIn.server.mobileOnboarding.orders.values.single { it.msisdn == holder.msisdn }.plan.id)
    }

    @Test
    fun identifiedWithOnfido() {
        offerPlans()
        onStandIn.server.moIdentification.addresses += RegisteredAddress("A-9", "9000", "Gent", "Veldstraat", "1")
        // A snapshot of applicant ids, so that the one created by this flow can be found
        // afterwards.
        val earlierApplicants = onStandIn.server.onfidoApplicants.keys.toSet()
        // The prepaid chip, then the physical SIM choice.
        toIdentificationMethods(R.string.mobileonboarding_planselection_chip_prepaid, R.string.continue_with_simcard)

        // the steps, the contact details, the document and the terms
        click(R.string.mobileonboarding_identification_methodselection_onfido_title)
        click(R.string.mobileonboarding_core_continue)
        typeInto(0, "ann@example.org")
        typeInto(1, "0470000000")
        click(R.string.mobileonboarding_core_continue)
        click(R.string.mobileonboarding_identification_onfido_documenttypeselection_identitycard_title)
        // Clicks every toggleable node, which ticks the terms' checkboxes before agreeing.
        root().all().filter { SemanticsProperties.ToggleableState in it.config }.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        click(R.string.mobileonboarding_identification_onfido_terms_cta_agree)

        // the capture SDK takes the document and the selfie, and the scan reaches the identity service
        val until = System.currentTimeMillis() + 10_000
        // Waits for the capture activity to be started for a result.
        while (shadowOf(activity).peekNextStartedActivityForResult() == null && System.currentTimeMillis() < until) idle(100)
        val started = shadowOf(activity).nextStartedActivityForResult
        // Builds the started capture activity from its intent and sets it up. Whatever result it
        // sets then is handed back to the onboarding activity as that activity's result.
        val capture = Robolectric.buildActivity(Class.forName(started.intent.component!!.className).asSubclass(Activity::class.java), started.intent).setup().get()
        shadowOf(activity).receiveResult(started.intent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        val applicant = onStandIn.server.onfidoApplicants.values.single { it.id !in earlierApplicants }
        // The scan is posted to the server under the new applicant's token.
        onStandIn.server.onfidoScan(applicant.token, ScannedDocument("national_identity_card", "BEL", "592123456789", "90030512345", "Female", "1990-03-05"))

        // the address, looked up; the check of the document then hands on to the order
        awaitShown(R.string.mobileonboarding_identification_onfido_address_details_header)
        // The address is looked up by fragments and picked from the dropdowns.
        typeInto(0, "gent")
        pick("9000 Gent")
        typeInto(1, "veld")
        pick("Veldstraat")
        typeInto(2, "1")
        click(R.string.mobileonboarding_button_continue)
        awaitShown(R.string.mobileonboarding_orderoverview_confirm_button)
        // the applicant, checked once, is registered as the order's customer: the scanned card, the address and email given
        val registered = applicant.registration!!
        // The registration refers to the applicant's only check.
        assertEquals(applicant.checks.single(), registered["checkId"]?.jsonPrimitive?.content)
        assertEquals("90030512345", registered["rrn"]?.jsonPrimitive?.content?.filter(Char::isDigit))
        assertEquals("A-9", registered["customerAddress"]?.jsonObject?.get("id")?.jsonPrimitive?.content)
        assertEquals("ann@example.org", registered["contactsDetails"]?.jsonObject?.get("eMail")?.jsonPrimitive?.content)
        assertEquals("PRE10", onStandIn.server.mobileOnboarding.orders.values.single { it.msisdn == holder.msisdn }.plan.id)
    }

    @Test
    fun aCaptureEndingAfterTheActivityWasRecreatedLeavesTheFlowWhereItWas() {
        start()
        // Starts the capture directly, without walking the flow to it.
        activity.launchOnfidoSdk(OnfidoSdkConfigData(OnfidoDocumentType.IdentityCard, "token", "hash"))
        idle()
        // Takes the launch request, whose request code the new activity's registry must still
        // recognise.
        val started = shadowOf(activity).nextStartedActivityForResult
        // the device turns while the capture is on screen; the capture's result reaches the new activity
        controller.recreate()
        idle()
        // Delivers the result to the new activity's registry under the old request code, with no
        // data.
        activity.activityResultRegistry.dispatchResult(started.requestCode, Activity.RESULT_OK, null)
        idle()
        // The flow is still on its first screen after the result arrives.
        assertTrue(shows(R.string.mobileonboarding_intentselection_newsim))
    }

    @Test
    fun theSummaryOfStepsTheFaqAndLeavingTheFlow() {
        // the FAQ offers the support channels of the remote config
        RemoteConfigKeys.SupportMethods.entries.forEach {
            // The same channel for every support method: open from 00:00 to 23:59:59, with day and
            // night both enabled, so it is offered at any time and in every language.
            onStandIn.remoteConfig.values[it] = """{"label": {"en": "Call us", "fr": "Appelez-nous", "nl": "Bel ons"},
                "description": {"day": {"en": "Open", "fr": "Ouvert", "nl": "Open"}, "night": {"en": "Closed", "fr": "Fermé", "nl": "Gesloten"}},
                "dayTime": {"startTime": "00:00", "endTime": "23:59:59"}, "enabledDay": true, "enabledNight": true,
                "enabledForLanguage": {"en": true, "fr": true, "nl": true}}"""
        }
        start()
        click(R.string.mobileonboarding_intentselection_newsim)
        click(R.string.mobileonboarding_orderactivateselection_activate_title)
        // a SIM that came by mail: identification, then activation
        click(R.string.mobileonboarding_ordermethodselection_simordered_mail)
        assertEquals(MODestination.Summary.route, route)
        assertTrue(shows(R.string.mobileonboarding_summary_start))
        assertTrue(shows(R.string.mobileonboarding_summary_button_continue))
        // A SIM that came by mail sets the online flow type.
        assertEquals(MOFlowType.Online, GlobalContext.get().get<MODataHolder>().flowType)

        // The right-hand icon of the top bar opens the FAQ.
        clickTopBarButton(left = false)
        assertEquals(MODestination.FaqOverview.route, route)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(MODestination.Summary.route, route)

        // closing asks first; going back from the question stays in the flow
        clickTopBarButton(left = true)
        // The left-hand icon asks for confirmation before leaving, instead of closing straight
        // away.
        assertEquals(MODestination.ExitFlowConfirmationDialog.route, route)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(MODestination.Summary.route, route)
    }

    @Test
    fun keepMyNumber() {
        offerPlans()
        // a number that an order already holds can't come over
        onStandIn.server.mobileOnboarding.orders["O-1"] = MOOrder("O-1", "I-1", MOPlan("PRE10", "Prepaid 10", 10.0)).apply { msisdn = "0470999999" }
        start()
        click(R.string.mobileonboarding_intentselection_newsim)
        click(R.string.mobileonboarding_orderactivateselection_order_title)
        awaitShown(R.string.mobileonboarding_planselection_plan_activate_cta)
        click(R.string.mobileonboarding_planselection_plan_activate_cta)
        click(R.string.mobileonboarding_summary_button_continue)
        assertEquals(MODestination.MsisdnPortInSelection.route, route)

        click(R.string.mobileonboarding_portinselection_option_keepcurrentnumber)
        click(R.string.global_next)
        assertEquals(MODestination.MsisdnPortInInput.route, route)
        // The number is typed with spaces, as a user might type it.
        type("0470 99 99 99")
        click(R.string.mobileonboarding_portininput_button)
        // The number already held by order O-1 is refused inline, and the route stays on the
        // input.
        awaitShown(R.string.mobileonboarding_portininput_validateportin_error_inline)
        assertEquals(MODestination.MsisdnPortInInput.route, route)

        // a number of another operator comes over: the summary of steps, after the number
        type("0470 12 34 56")
        // the button takes a tap 300 ms (of the wall clock) after the last one
        Thread.sleep(300)
        // The second tap must come at least 300 ms after the first.
        click(R.string.mobileonboarding_portininput_button)
        awaitShown(R.string.mobileonboarding_summary_button_continue)
        assertEquals(MODestination.Summary.route, route)
        // The number is kept without its spaces.
        assertEquals("0470123456", holder.msisdn)
        assertEquals(OrderType.PortIn, holder.orderType)
    }

    @Test
    fun aPortInAtActivation() {
        // an order that keeps a number; its SIM card came by mail, and the mail's link opens the activation
        val plan = MOPlan("PRE10", "Prepaid 10", 10.0)
        // The order is marked as a port-in of its number.
        val order = MOOrder("1002", "I-2", plan).apply { msisdn = "0470555555"; portIn = true }
        onStandIn.server.mobileOnboarding.orders[order.id] = order
        // A deep link whose query parameters carry the order's id, its number and its SIM, as the
        // order holds them.
        start(Intent(Intent.ACTION_VIEW, Uri.parse("base-app://mobileonboarding/prepaid/activation?o=1002&m=0470555555&s=8932031234567890123")))
        awaitShown(R.string.mobileonboarding_activationinput_validate)
        click(R.string.mobileonboarding_activationinput_validate)

        // the number comes from another operator: how it was paid there, then the old SIM card's number
        awaitShown(R.string.mobileonboarding_activationportininput_title)
        assertEquals(MODestination.SimActivationPortInTypeSelection.route, route)
        // The number was prepaid at the other operator.
        click(R.string.mobileonboarding_activationportininput_accounttype_prepaid)
        click(R.string.mobileonboarding_activationportininput_cta)
        assertEquals(MODestination.SimActivationPortInSimNumberInput.route, route)
        type("8932011111111111111")
        click(R.string.action_continue)

        // the new SIM card is activated on the number kept, the old card's number sent with it
        awaitShown(R.string.mobileonboarding_activationconfirmation_title_noname)
        assertEquals("8932031234567890123", order.activatedSim)
        // The last request to the number's activation path.
        val activation = onStandIn.server.received.last { it.path.endsWith("/0470555555/simcard/triggeractivation") }
        // Its body carries the old card's number typed above.
        assertTrue(activation.body, activation.body.contains("8932011111111111111"))
    }

    /**
     * Polls the route in 100 ms idles for up to 10 s, then asserts it.
     */
    private fun awaitRoute(expected: String) {
        val until = System.currentTimeMillis() + 10_000
        while (route != expected && System.currentTimeMillis() < until) idle(100)
        assertEquals(expected, route)
    }

    @Test
    fun aSimThatCameByMailIsActivatedByItsOrderNumber() {
        // A random number of 0470 plus six digits, and a SIM whose last four digits are the 4321
        // typed below.
        val order = MOOrder("4815162342", "I-3", MOPlan("PRE10", "Prepaid 10", 10.0)).apply { msisdn = "0470" + (100000..999999).random(); sim = "8932030000000004321" }
        onStandIn.server.mobileOnboarding.orders[order.id] = order
        start()
        click(R.string.mobileonboarding_intentselection_newsim)
        click(R.string.mobileonboarding_orderactivateselection_activate_title)
        click(R.string.mobileonboarding_ordermethodselection_simordered_mail)
        click(R.string.mobileonboarding_summary_button_continue)
        assertEquals(MODestination.SimActivationInput.route, route)

        // the order number, the number it gave and the card's last four digits
        typeInto(0, "4815162342")
        typeInto(1, order.msisdn!!)
        typeInto(2, "4321")
        click(R.string.mobileonboarding_activationinput_validate)

        // the order's card is activated on its number
        awaitShown(R.string.mobileonboarding_activationconfirmation_title_noname)
        assertEquals(MODestination.SimActivationConfirmation.route, route)
        assertEquals("8932030000000004321", order.activatedSim)
    }

    @Test
    fun aShopSimIsActivatedByItsNumberWithAStartVoucher() {
        val mo = onStandIn.server.mobileOnboarding
        mo.plans["MYPR0000"] = MOPlan("MYPR0000", "Prepaid", 0.0)
        // false: the voucher is still unused.
        mo.vouchers["7001"] = false
        start()
        click(R.string.mobileonboarding_intentselection_newsim)
        click(R.string.mobileonboarding_orderactivateselection_activate_title)
        click(R.string.mobileonboarding_ordermethodselection_simordered_atshop)
        click(R.string.mobileonboarding_summary_button_continue)
        assertEquals(MODestination.ExistingIdentificationSelection.route, route)
        // identified by hand (the identification's own screens have their tests)
        holder.setManualInputUserData(identifiedByHand("Mira", "88021412345"))
        activity.navController.onSuccessfulIdentification(holder)
        idle()

        // a new number, and the shop's card by its last 13 digits
        val card = "23456789" + (10000..99999).random()
        click(R.string.mobileonboarding_summary_button_continue)
        click(R.string.mobileonboarding_portinselection_option_getnewnumber)
        click(R.string.global_next)
        assertEquals(MODestination.SimActivationInput.route, route)
        type(card)
        click(R.string.mobileonboarding_activationinput_validate)
        // The card's validation goes on to the summary of steps.
        awaitRoute(MODestination.Summary.route)

        // the start voucher, and the order is made with it and the card
        click(R.string.mobileonboarding_summary_button_continue)
        type("7001")
        click(R.string.mobileonboarding_activationvoucher_cta)
        awaitShown(R.string.mobileonboarding_orderoverview_confirm_button)
        val order = mo.orders.values.single { it.voucher == "7001" }
        // The order's SIM is the typed 13 digits behind a fixed six-digit prefix.
        assertEquals("893203$card", order.sim)

        // submitted, the card is active on the order's new number
        click(R.string.mobileonboarding_orderoverview_confirm_button)
        click(R.string.mobileonboarding_orderterms_cta_submit)
        awaitRoute(MODestination.SimActivationConfirmation.route)
        assertEquals("893203$card", order.activatedSim)
        // The voucher is now marked used.
        assertTrue(mo.vouchers.getValue("7001"))
    }

    /**
     * EuiccStandIn shadows the eUICC manager and records each downloaded profile in its
     * `downloaded` list.
     */
    @Test
    @Config(shadows = [EuiccStandIn::class])
    fun anESimOrderedOnlineIsHandedToItsActivation() {
        offerPlans()
        val mo = onStandIn.server.mobileOnboarding
        // Replaces the offered postpaid plan with one that also carries a category.
        mo.plans["POST25"] = MOPlan("POST25", "Unlimited 25", 25.0, "POSTPAID")
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Published and activated, so the flag is live before the flow starts; `finally` removes
        // it again, since the instance outlives the test.
        remoteConfig.publish(mapOf("flag_feature_esim_acquisition" to "true"))
        remoteConfig.fetchAndActivate()
        try {
            // With eUICC enabled, the eSIM option is offered.
            shadowOf(context.getSystemService(Context.EUICC_SERVICE) as EuiccManager).setIsEnabled(true)
            orderWithANewNumber(R.string.mobileonboarding_planselection_plan_activate_cta, R.string.mobileonboarding_button_activateEsim)
            // identified by hand (the identification's own screens have their tests), the order made and submitted
            holder.setManualInputUserData(identifiedByHand("Tom", "92110312345"))
            activity.navController.onSuccessfulIdentification(holder)
            awaitShown(R.string.mobileonboarding_orderoverview_confirm_button)
            // Found before submission, so the same object can be checked after it.
            val order = mo.orders.values.single { it.msisdn == holder.msisdn }
            click(R.string.mobileonboarding_orderoverview_confirm_button)
            click(R.string.mobileonboarding_orderterms_cta_submit)

            // the eSIM's details fetched and checked, the summary opens its activation: its PIN, the steps
            awaitShown(R.string.mobileonboarding_summary_esimactivation_header_title)
            click(R.string.mobileonboarding_summary_button_continue)
            assertEquals(MODestination.ESimPinConfirmation.route, route)
            click(R.string.esim_confirmation_button)
            click(R.string.general_continue)

            // handed to the eSIM part: the card activated on the order's number, its profile downloaded
            awaitRoute(MODestination.SimActivationConfirmation.route)
            // The activated card is the one the server holds for the order's number.
            assertEquals(onStandIn.server.simCards.getValue(order.msisdn!!).iccid, order.activatedSim)
            // The last profile download is built from the order's id.
            assertEquals("1\$smdp.example\$MO-${order.id}", EuiccStandIn.downloaded.last())
        } finally {
            remoteConfig.publish(mapOf("flag_feature_esim_acquisition" to null))
            remoteConfig.fetchAndActivate()
        }
    }

    @Test
    fun theOrderFromIdentificationToItsSubmission() {
        offerPlans()
        // someone of the same name and birthday is a customer already
        val mo = onStandIn.server.mobileOnboarding
        // An existing customer with the same name and birthday, which the identification then
        // meets as a possible match.
        mo.customers += MOCustomer("C9", "80.01.01-001.55", "Lea", "Peeters", "05/03/1990", "lea@example.org", "Active", JsonObject(emptyMap()))
        orderWithANewNumber(R.string.mobileonboarding_planselection_plan_activate_cta)
        assertEquals(MODestination.ExistingIdentificationSelection.route, route)

        // identified by hand (the identification's own screens: MOIdentificationJobsTest), which hands on to the order
        holder.setManualInputUserData(
            ManualIdentificationData.Residential(
                salutation = Salutation.Mrs, firstName = "Lea", lastName = "Peeters", email = "lea@example.org",
                contactPhoneNumber = "0470000000", address = ContactAddress("1000", "Main street", "1", addressID = "A1"),
                dateOfBirth = LocalDate.of(1990, 3, 5), identityCardData = ManualIdentificationIdentityCardData("592123456789", "90030512485"),
                navsScore = "", encryptedData = null,
            )
        )
        activity.navController.onSuccessfulIdentification(holder)
        // maybe the same person: the order goes on for a new customer
        awaitShown(R.string.mobileonboarding_customermatch_cta_new_customer)
        // Chooses a new customer despite the match.
        click(R.string.mobileonboarding_customermatch_cta_new_customer)
        awaitShown(R.string.mobileonboarding_orderoverview_confirm_button)
        // a new customer, and the order of the plan chosen with a new number
        val customer = mo.customers.single { it.firstName == "Lea" && it.id != "C9" }
        assertEquals("90030512485", customer.rrn?.filter(Char::isDigit))
        val order = mo.orders.values.single { it.msisdn == holder.msisdn }
        assertEquals("POST25", order.plan.id)

        // the terms accepted, the order is submitted
        click(R.string.mobileonboarding_orderoverview_confirm_button)
        assertEquals(MODestination.OrderTerms.route, route)
        click(R.string.mobileonboarding_orderterms_cta_submit)
        awaitShown(R.string.mobileonboarding_orderconfirmation_backtostart)
        // Submitting the terms marks the order as submitted on the server.
        assertTrue(order.submitted)
    }

    /** The customer identified by hand (the identification's own screens: MOIdentificationJobsTest), as a person
     *  living at "A1" or, with a [company], for it. */
    private fun identifiedByHand(firstName: String, nrn: String, company: ManualIdentificationCompanyInfoWithAddress? = null) =
        if (company == null) ManualIdentificationData.Residential(
            salutation = Salutation.Mrs, firstName = firstName, lastName = "Claes", email = "$firstName@example.org",
            contactPhoneNumber = "0470000000", address = ContactAddress("1000", "Main street", "1", "Brussels", addressID = "A1"),
            dateOfBirth = LocalDate.of(1988, 6, 2), identityCardData = ManualIdentificationIdentityCardData("592123456789", nrn),
            navsScore = "", encryptedData = null,
        ) else ManualIdentificationData.Business(
            salutation = Salutation.Mr, firstName = firstName, lastName = "Claes", email = "$firstName@example.org",
            contactPhoneNumber = "0470000000", dateOfBirth = LocalDate.of(1988, 6, 2), companyInfo = company,
            navsScore = "", encryptedData = null,
        )

    /** From the start to the order's overview: the first plan of the list ([chip] chosen first), a new number,
     *  identified as [identified], a new customer. */
    private fun toTheOrderOverview(identified: ManualIdentificationData, chip: Int? = null) {
        orderWithANewNumber(R.string.mobileonboarding_planselection_plan_activate_cta, chip = chip)
        holder.setManualInputUserData(identified)
        activity.navController.onSuccessfulIdentification(holder)
        awaitShown(R.string.mobileonboarding_orderoverview_confirm_button)
    }

    /** Types [text] into the last field shown. */
    private fun typeInLast(text: String) {
        // The last node in pre-order that accepts SetText.
        root().all().last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    @Test
    fun editTheOrderFromItsOverview() {
        offerPlans()
        onStandIn.server.mobileOnboarding.plans["BIZ30"] = MOPlan("BIZ30", "Business 30", 30.0)
        onStandIn.remoteConfig.values[RemoteConfigKeys.MobileOnboarding.EligiblePlanIds] =
            """{"postpaid":["POST25"],"prepaid":["PRE10"],"business":["BIZ30"]}"""
        // the company's seat and the address it was billed at, both in the register of addresses
        onStandIn.server.moIdentification.addresses += listOf(
            RegisteredAddress("H1", "3500", "Hasselt", "Kolonel Dusartplein", "1"), RegisteredAddress("H2", "3000", "Leuven", "Naamsestraat", "5"),
        )
        // The delivery address is the seat (H1); the billing address is elsewhere (H2).
        val company = ManualIdentificationCompanyInfoWithAddress(
            "Claes Bouw", "0123456749", BusinessEntity("BV", "BV"),
            deliveryAddress = ContactAddress("3500", "Kolonel Dusartplein", "1", "Hasselt", addressID = "H1"),
            billingAddress = ContactAddress("3000", "Naamsestraat", "5", "Leuven", addressID = "H2"),
        )
        toTheOrderOverview(identifiedByHand("Jens", "88060212345", company), chip = R.string.mobileonboarding_planselection_chip_business)
        val mo = onStandIn.server.mobileOnboarding
        // The order made before the edit.
        val first = mo.orders.values.single { it.msisdn == holder.msisdn }

        // edited: the number kept instead of a new one, and billed at the company's seat
        click(R.string.mobileonboarding_orderoverview_edit_button)
        assertEquals(MODestination.OrderEdit.route, route)
        click(R.string.mobileonboarding_orderedit_input_portintype_option_keepnumber)
        // Ticking the billing checkbox bills at the seat, H1.
        click(R.string.mobileonboarding_address_billing_checkbox)
        // The kept number goes into the field that appears last once "keep number" is chosen.
        typeInLast("0470 31 41 59")
        click(R.string.core_action_generic_confirm)

        // the order is billed at the seat, and made again with the number kept, for the company billed there
        awaitShown(R.string.mobileonboarding_orderoverview_keepphonenumber_label)
        // The first order's billing address is changed to the seat.
        assertEquals("H1", first.billingAddressId)
        // A different order object holds the kept number, stored without its spaces.
        val order = mo.orders.values.single { it.msisdn == "0470314159" && it !== first }
        assertTrue(order.portIn)
        assertEquals("BIZ30", order.plan.id)
        // The last customer of that name is the one made again for the new order.
        val customer = mo.customers.last { it.firstName == "Jens" }
        assertEquals("H1", customer.request["billingAccount"]?.jsonObject?.get("addressid")?.jsonPrimitive?.content)
    }

    @Test
    fun theContractSummaryOfTheOrder() {
        offerPlans()
        toTheOrderOverview(identifiedByHand("Noor", "88060212377"))
        click(R.string.mobileonboarding_orderoverview_confirm_button)
        assertEquals(MODestination.OrderTerms.route, route)

        // the terms link to the contract summary, which opens it: a PDF of the order's plan (Robolectric's text
        // layout puts every character at one place, so the tap on the link is handed to the screen's link handler)
        forgetFileProviderRoots()
        // The single text on the screen that carries annotations: the terms with their links.
        val terms = root().all().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .single { text -> text.getStringAnnotations(0, text.length).isNotEmpty() }
        // The link whose annotation item contains "contract-summary".
        val link = Uri.parse(terms.getStringAnnotations(0, terms.length).single { "contract-summary" in it.item }.item)
        // From the current back stack entry, so it is the view model instance the terms screen
        // already uses.
        val screen = ViewModelProvider(activity.navController.currentBackStackEntry!!)[OrderSubmissionViewModel::class.java]
        // Calls the screen's link handler with the link, as a tap would.
        TermsLinkClickListener(holder.order!!.orderId, activity, lazy { screen })(link)
        val until = System.currentTimeMillis() + 10_000
        var opened: Intent? = null
        // Takes the next started activity; while there is none, idles 100 ms and keeps `opened`
        // null.
        while (opened == null && System.currentTimeMillis() < until) opened = shadowOf(context).nextStartedActivity ?: null.also { idle(100) }
        assertEquals("application/pdf", opened?.type)
        // The PDF is written to the cache under the order's id and read here as text.
        val pdf = File(context.cacheDir, "contract-summary/${holder.order!!.orderId}").readText()
        assertTrue(pdf, "Unlimited 25, 25.00 EUR a month" in pdf)
        // Called again after the check, so the next test starts without these file provider roots.
        forgetFileProviderRoots()
    }

    @Test
    fun aCustomerOrderingAnESimVerifiesBySmsCode() {
        offerPlans()
        // The flag is removed in `finally`, since the instance outlives the test.
        FirebaseRemoteConfig.getInstance().publish(mapOf("flag_feature_esim_acquisition" to "true"))
        shadowOf(context.getSystemService(Context.EUICC_SERVICE) as EuiccManager).setIsEnabled(true)
        val (username, lines) = FromTheStart.customer()
        val msisdn = lines.single().msisdn
        // An address on file, unlike the customer who has to give the missing info.
        StandIn.server.contactAddresses[username] = RegisteredAddress("A7", "1000", "Brussels", "Main street", "7")
        try {
            orderWithANewNumber(R.string.mobileonboarding_planselection_plan_activate_cta, R.string.mobileonboarding_button_activateEsim)

            // a customer already: the login opens, and the customer signs in there
            click(R.string.mobileonboarding_identification_existingselection_yes_title)
            assertEquals(LoginActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)
            runBlocking { onStandIn.signIn(username) }

            // the eSIM is ordered once the code the SMS brought to the customer's number is typed
            awaitShown(R.string.sms_verification_input_label)
            assertEquals(MODestination.SmsVerification.route, route)
            // The code sent to this customer's number, matched on the last nine digits, since the
            // two numbers may differ only in their prefix: 0470123456 and 32470123456 share
            // 470123456.
            type(StandIn.server.smsAccessCodes.entries.single { it.key.takeLast(9) == msisdn.takeLast(9) }.value.code)
            awaitShown(R.string.mobileonboarding_orderoverview_confirm_button)
            // The holder records the successful verification.
            assertTrue(holder.smsVerificationSuccess)
            // The order is placed as an eSIM.
            assertTrue(onStandIn.server.mobileOnboarding.orders.values.single { it.msisdn == holder.msisdn }.eSim)
        } finally {
            FirebaseRemoteConfig.getInstance().publish(mapOf("flag_feature_esim_acquisition" to null))
        }
    }

    @Test
    fun theFirstTopUpsAmountsAndPromotion() {
        // the order's new customer signed in, the new prepaid line active since today and never topped up, and the
        // remote config's promotion of a first top-up
        val msisdn = "0470" + (100000..999999).random()
        // The line offers top-ups of 10 and 15.
        onStandIn.state.prepaidLines[msisdn] = PrepaidLine(msisdn).apply { topUpAmounts += listOf(10.0, 15.0) }
        // The first top-up promotion is on, with a data volume of 500 for a top-up of at least 15.
        onStandIn.remoteConfig.values[RemoteConfigKeys.FirstTopUpPromo.Enabled] = "true"
        onStandIn.remoteConfig.values[RemoteConfigKeys.FirstTopUpPromo.DataVolume] = "500"
        onStandIn.remoteConfig.values[RemoteConfigKeys.FirstTopUpPromo.MinimalTopUpAmount] = "15"
        onStandIn.signInOnLine(msisdn, "PrePaid Mobile")
        // Activated now. In UTC, the XXX pattern writes the offset as Z.
        onStandIn.state.subscriptions.getValue(msisdn).activationDate =
            OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
        // Loads the user's details from the network before the activity starts, so the app already
        // knows the activation date.
        runBlocking { onStandIn.app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).first() }
        start()

        // the eSIM of a prepaid order activated: its activation's success opens the summary after the activation
        holder.simType = SimType.ESIM
        holder.setOrderPlanType(MOPlanType.Prepaid("PRE10"))
        holder.setSimActivationData(OrderType.NewNumber, ProductCategory.PREPAID, msisdn, "8932031234567890123", "1003")
        // Opens the summary at the activation step, after which the top-up amounts follow.
        activity.navController.navigate(MODestination.Summary.createRoute(MOFlowStep.Activation))
        idle()
        click(R.string.mobileonboarding_summary_button_continue)
        assertEquals(MODestination.TopUpAmountSelection.route, route)
        // the line's amounts, and below them the promotion of a first top-up
        awaitShown("15")
        assertTrue("10" in texts())
        // Scrolls the first scrollable down 5000 px, so the promotion below the amounts is
        // composed.
        root().all().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
        idle()
        // The body's {{additionalValue}} placeholder is filled with the published 500.
        awaitShown(context.getString(R.string.mobileonboarding_payment_topup_promo_first_body).replace("{{additionalValue}}", "500"))
        // the top-up left for later: the activation's outcome
        click(R.string.mobileonboarding_payment_topup_skip)
        assertEquals(MODestination.SimActivationConfirmation.route, route)
    }

    /** The order's new customer signed in on a new prepaid line that offers 10 and 15 euros, at the first top-up's
     *  amounts after the activation. Frames come only as the clock moves: the payment page's progress bar runs for as
     *  long as the page loads, which a web view here never finishes. */
    private fun atTheFirstTopUp(msisdn: String): PrepaidLine {
        // `@Before` unpauses it again for the next test.
        ShadowChoreographer.setPaused(true)
        val line = PrepaidLine(msisdn).apply { topUpAmounts += listOf(10.0, 15.0) }
        onStandIn.state.prepaidLines[msisdn] = line
        onStandIn.signInOnLine(msisdn, "PrePaid Mobile")
        start()
        holder.simType = SimType.ESIM
        holder.setOrderPlanType(MOPlanType.Prepaid("PRE10"))
        holder.setSimActivationData(OrderType.NewNumber, ProductCategory.PREPAID, msisdn, "8932031234567890123", "1003")
        activity.navController.navigate(MODestination.Summary.createRoute(MOFlowStep.Activation))
        idle()
        click(R.string.mobileonboarding_summary_button_continue)
        awaitShown("15")
        // Returned so the tests can read the top-ups made on it.
        return line
    }

    /** Taps [label] on the payment provider's page, once the payment screen's web view has loaded it. */
    private fun onTheProvidersPage(label: String) {
        // The first WebView found depth-first.
        fun View.web(): WebView? = this as? WebView
            ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).web() } }
        val until = System.currentTimeMillis() + 10_000
        // Waits until the web view has been given its page through loadDataWithBaseURL, for up to
        // 10 s.
        while (activity.window.decorView.web()?.let { shadowOf(it).lastLoadDataWithBaseURL } == null && System.currentTimeMillis() < until) idle(100)
        activity.window.decorView.web()!!.chooseOnTheProvidersPage(label)
        idle()
    }

    @Test
    fun theFirstTopUpsPaymentMethodAndPayment() {
        val msisdn = "0470" + (100000..999999).random()
        val line = atTheFirstTopUp(msisdn)
        // 15 euros, confirmed on the sheet, paid by Visa: the provider declines
        click("15")
        click(R.string.mobileonboarding_payment_topupconfirmation_cta)
        assertEquals(MODestination.TopUpPaymentMethodSelection.route, route)
        click("Visa")
        onTheProvidersPage("Decline")
        awaitShown(R.string.payment_details_payment_error_declined_title)
        // A declined payment tops up nothing.
        assertTrue(line.topUps.isEmpty())

        // back to the methods; by Mastercard, cancelled on the provider's page: back at the methods
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        click("Mastercard")
        onTheProvidersPage("Cancel")
        // Cancelling on the page returns to the method choice.
        assertEquals(MODestination.TopUpPaymentMethodSelection.route, route)

        // by Bancontact: paid, the line topped up by 15 euros, and the activation's outcome
        click("Bancontact")
        onTheProvidersPage("Pay")
        awaitShown(R.string.mobileonboarding_activationconfirmation_title_esim_noname)
        assertEquals(MODestination.SimActivationConfirmation.route, route)
        // Each top-up's second value is its amount; exactly one top-up of 15 is expected.
        assertEquals(15.0, line.topUps.single().second, 0.0)
    }
}
