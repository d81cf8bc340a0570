package co.selrania.base.mobileonboarding

import android.os.Looper
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.CustomerMatchType
import co.selrania.base.data.models.customer.Salutation
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.data.models.mobile.SimActivationRequestData
import co.selrania.base.data.models.mobile.SimValidationException
import co.selrania.base.mobileonboarding.activation.SimActivationFlow
import co.selrania.base.mobileonboarding.activation.SimActivationViewModel
import co.selrania.base.data.models.mobile.MOPortInAccountType
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.identification.manual.model.ManualIdentificationData
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardData
import co.selrania.base.mobileonboarding.order.creation.OrderCreationViewModel
import co.selrania.base.mobileonboarding.planselection.PlanSelectionViewModel
import co.selrania.standin.MOCustomer
import co.selrania.standin.MOOrder
import co.selrania.standin.MOPlan
import co.selrania.standin.mobileOnboarding
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** The onboarding's jobs against the stand-in server: choosing a plan, the order and its customer, the activation. */
@RunWith(RobolectricTestRunner::class)
class MobileOnboardingJobsTest {

    private val onStandIn = AppOnStandIn()
    private val app = onStandIn.app

    /** Runs what the view models' state changes left on the main looper: Compose's apply notification, dropped
     *  when the looper is reset, would leave the main thread's Compose dispatcher waiting for good. */
    @After
    fun runWhatIsPosted() {
        // idle() runs every task already due on the main looper, including the notification
        // described above.
        shadowOf(Looper.getMainLooper()).idle()
    }
    /**
     * Initialised after onStandIn because property initialisers run in declaration order. Its
     * plans, customers and orders maps are what the view models' calls read.
     */
    private val mo = onStandIn.server.mobileOnboarding

    /** Lets the view model's main-thread work run until [done], while its calls go out on other threads. */
    private fun awaitMain(done: () -> Boolean) {
        // The wait has no assertion of its own. When the 20-second deadline passes, the loop just
        // returns, and the test's next cast or assertion reports the failure.
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            // The pause lets the background calls finish and post their results before the looper
            // is idled again.
            Thread.sleep(20)
        }
    }

    @Test
    fun choosingAPlanListsTheEligiblePlansOfEachKind() {
        // One plan of each kind in the catalogue. The remote config below decides which kind each
        // id counts as.
        mo.plans["PRE10"] = MOPlan("PRE10", "Prepaid 10", 10.0)
        mo.plans["POST25"] = MOPlan("POST25", "Unlimited 25", 25.0)
        mo.plans["BIZ30"] = MOPlan("BIZ30", "Business 30", 30.0)
        // The JSON maps each plan kind to its eligible plan ids. "GONE" has no catalogue entry, so
        // postpaid ends up with only POST25.
        onStandIn.remoteConfig.values[RemoteConfigKeys.MobileOnboarding.EligiblePlanIds] =
            """{"postpaid":["POST25","GONE"],"prepaid":["PRE10"],"business":["BIZ30"]}"""

        // The test makes no load call, so the wait on the next line relies on the view model
        // starting its load by itself.
        val viewModel = PlanSelectionViewModel(app.useCases.simOrder.getPlans, app.session, app.repositories.user, app.dataProviders.topup)
        // The wait ends on any settled state. If that state is an error, the cast below throws and
        // shows it.
        awaitMain { viewModel.state !is PlanSelectionViewModel.State.Loading && viewModel.state !is PlanSelectionViewModel.State.Idle }

        val plans = (viewModel.state as PlanSelectionViewModel.State.Success).plans
        // a plan the catalogue doesn't know is left out
        assertEquals(listOf("Unlimited 25"), plans.postpaid.map { it.name })
        assertEquals(listOf("PRE10"), plans.prepaid.map { it.id })
        // A delta of 0.0 asks for exactly the 30.0 that BIZ30 was given.
        assertEquals(30.0, plans.business.single().price.price.amount, 0.0)
    }

    /**
     * A fresh order-creation view model wired to the app's use cases and session, in the order its
     * constructor takes them.
     */
    private fun orderCreation() = OrderCreationViewModel(
        app.useCases.customer.search, app.useCases.customer.create, app.useCases.onfido.createCustomer,
        app.useCases.customer.updateContactInfo, app.useCases.simOrder.createSimOrder,
        app.useCases.simOrder.createStartVoucherOrder, app.useCases.authentication.implicitLoginUseCase, app.session,
    )

    /**
     * A data holder as it looks after manual identification: a prepaid PRE10 plan, Ann's contact
     * data and an identity card carrying the given national number.
     */
    private fun identifiedByHand(nrn: String) = MODataHolder().apply {
        setOrderPlanType(MOPlanType.Prepaid("PRE10"))
        setManualInputUserData(
            ManualIdentificationData.Residential(
                salutation = Salutation.Mrs, firstName = "Ann", lastName = "Peeters", email = "ann@example.org",
                contactPhoneNumber = "0470000000", address = ContactAddress("1000", "Main street", "1", addressID = "A1"),
                dateOfBirth = LocalDate.of(1990, 3, 5), identityCardData = ManualIdentificationIdentityCardData("592123456789", nrn),
                navsScore = "", encryptedData = null,
            )
        )
    }

    /** The soft match and a new customer's order run from MOActivity's start (MOActivityTest); a customer of the
     *  same national number, who can't sign in through the onboarding, stops the order here. */
    @Test
    fun theOrderStopsAtAHardMatchWithAnExistingCustomer() {
        mo.plans["PRE10"] = MOPlan("PRE10", "Prepaid 10", 10.0)
        // The stored customer's national number "90.03.05-123.45" has the same digits as the
        // "90030512345" passed to the order below, only with punctuation.
        mo.customers += MOCustomer("C1", "90.03.05-123.45", "Ann", "Peeters", "05/03/1990", "ann@example.org", "Active", JsonObject(emptyMap()))

        val matched = orderCreation()
        matched.createOrder(identifiedByHand("90030512345"))
        // Waiting for an error as well ends the wait early on failure. The assertion then fails
        // showing that error state instead of timing out.
        awaitMain { matched.state is OrderCreationViewModel.State.CustomerMatch || matched.state is OrderCreationViewModel.State.Error }
        assertEquals(OrderCreationViewModel.State.CustomerMatch(CustomerMatchType.Hard), matched.state)
    }

    /** How a refused activation ends (the activations themselves run from MOActivity's start: MOActivityTest). */
    @Test
    fun aRefusedActivationIsAFailedPrepaidActivationOrPortIn() = kotlinx.coroutines.runBlocking {
        // Order SO-1 owns the number 0470999001. The requests below ask for that same number under
        // order SO-2.
        mo.orders["SO-1"] = MOOrder("SO-1", "OI-1", MOPlan("PRE10", "Prepaid 10", 10.0)).apply { msisdn = "0470999001" }
        // The view model's calls are suspending, so the test runs them directly inside
        // runBlocking.
        val activation = SimActivationViewModel(app.useCases.simActivation.activateSim)

        // another order's number is refused: a failed prepaid activation, or a failed port-in when the number was to be kept
        val other = SimActivationRequestData("0470999001", "1234567890124", orderNumber = "SO-2")
        // The request is passed twice, once as the request and once as the third argument, with
        // SO-2 as the order number between them.
        assertTrue(activation.startSimActivationPolling(other, "SO-2", other) is SimActivationFlow.Failure.PrepaidActivation)
        // Setting a port-in account type and a third-party SIM number makes the same refused
        // request a port-in.
        val portIn = other.copy(portInType = MOPortInAccountType.Prepaid, simNumberThirdParty = "0470111222")
        assertEquals(SimActivationFlow.Failure.PortIn, activation.startSimActivationPolling(portIn, "SO-2", portIn))
        // Called directly, activateSim throws for the refused request. runCatching catches the
        // throw, and the result is compared as a single value with SimValidationException.
        assertEquals(SimValidationException, runCatching { activation.activateSim(other) }.exceptionOrNull())
    }
}
