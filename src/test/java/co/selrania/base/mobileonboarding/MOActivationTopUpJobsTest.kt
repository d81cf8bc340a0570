/*
 * Tests SimActivationInputViewModel and OrderCreationViewModel directly, built from the
 * AppOnStandIn app's use cases and session, against orders, plans and vouchers set in the server's
 * mobile onboarding state. Each helper feeds the inputs and starts the work. It then polls the
 * main looper until the view model leaves its loading state, or reaches its created or error
 * state, within 20 s. Koin is started for the validators before each test, and after each test the
 * main looper is drained before Koin stops.
 */
package co.selrania.base.mobileonboarding

import android.os.Looper
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.Salutation
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.mobile.VoucherConsumedException
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.esim.startESimKoin
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.activation.input.SimActivationInputPrefillValues
import co.selrania.base.mobileonboarding.activation.input.SimActivationInputViewModel
import co.selrania.base.mobileonboarding.activation.input.SimActivationInputViewModel.State
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.identification.manual.model.ManualIdentificationData
import co.selrania.base.mobileonboarding.order.creation.OrderCreationViewModel
import co.selrania.standin.MOOrder
import co.selrania.standin.MOPlan
import co.selrania.standin.mobileOnboarding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/** The onboarding's activation against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MOActivationTopUpJobsTest {

    /**
     * A new instance per test, so each test starts with its own app and session.
     */
    private val onStandIn = AppOnStandIn()
    private val app = onStandIn.app
    /**
     * The server's onboarding maps, which each test fills with the orders, plans and vouchers it
     * needs.
     */
    private val mo = onStandIn.server.mobileOnboarding

    /** Koin as the app starts it: the form fields' validators take the phone number utility from it. */
    @Before
    fun startKoinAsTheAppDoes() = startESimKoin(app)

    /** Runs what the view models' state changes left on the main looper (Compose's apply notification, dropped
     *  when the looper is reset, would leave the main thread's Compose dispatcher waiting for good), then stops Koin. */
    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /**
     * Polls every 20 ms for up to 20 s of wall clock and returns without failing on timeout, so
     * the caller's assertion on the state reports what happened.
     */
    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * All prefill values are null, so every field starts empty and only what `validate` types is
     * checked.
     */
    private fun input(flowType: MOFlowType, orderType: OrderType?) = SimActivationInputViewModel(
        flowType, orderType, SimActivationInputPrefillValues(null, null, null), app.useCases.simOrder.validatePortInMsisdn,
        app.useCases.simOrder.validateSimNumberUseCase, app.useCases.simActivation.validateSim, app.session,
    )

    private fun SimActivationInputViewModel.validate(order: String?, msisdn: String, sim: String): State {
        // The order number is typed only when one is given; the shop flow passes null and has no
        // order field to fill.
        order?.let { orderNumber.onInputChanged(it) }
        this.msisdn.onInputChanged(msisdn)
        simNumber.onInputChanged(sim)
        // Validation runs asynchronously, so the state is read only after `awaitMain` sees it
        // leave Loading.
        validateInput()
        awaitMain { validationState !is State.Loading }
        return validationState
    }

    /** The SIM activation's refusals (the activations themselves run from MOActivity's start: MOActivityTest). */
    @Test
    fun anotherOrdersNumberAndAnActiveShopCardAreRefused() {
        // An existing order holding the number 0470999002.
        mo.orders["4815162342"] = MOOrder("4815162342", "OI-1", MOPlan("PRE10", "Prepaid 10", 10.0)).apply { msisdn = "0470999002" }
        // another order's number is marked on its field
        val wrongOrder = input(MOFlowType.Online, OrderType.NewNumber)
        // The order number differs from the stored one in its last digit, so it matches no order.
        // The state falls back to Idle, and the refusal shows as an error on the order-number
        // field instead.
        assertEquals(State.Idle, wrongOrder.validate("4815162343", "0470999002", "4321"))
        assertTrue(wrongOrder.orderNumber.errorResId != null)

        // a signed-in customer's shop SIM is checked on a new order of the prepaid plan; once that card is active, it is refused
        mo.plans["MYPR0000"] = MOPlan("MYPR0000", "Prepaid", 0.0)
        runBlocking { onStandIn.signIn(onStandIn.customer("Ann", "Peeters")) }
        // A snapshot of the order ids, so that the single order the validation creates can be
        // found afterwards.
        val before = mo.orders.keys.toSet()
        val shop = input(MOFlowType.GreyChannel, OrderType.NewNumber)
        // The shop SIM is given by 13 digits; a first check on an unused card succeeds.
        assertTrue(shop.validate(null, "0470999003", "2345678901231") is State.SimValidationSuccess)
        // Marks the new order's card as activated, with a full number that ends in the same 13
        // digits typed.
        mo.orders.values.single { it.id !in before }.activatedSim = "8932032345678901231"
        val used = input(MOFlowType.GreyChannel, OrderType.NewNumber)
        // The same card is now refused; the refusal is an Error built with its default arguments.
        assertEquals(State.Error(), used.validate(null, "0470999003", "2345678901231"))
    }

    /**
     * A shop customer identified by hand on the prepaid plan MYPR0000, paying with the given
     * voucher.
     */
    private fun shopCustomer(voucher: String, portIn: String? = null) = MODataHolder().apply {
        flowType = MOFlowType.GreyChannel
        simType = SimType.PHYSICAL
        setOrderPlanType(MOPlanType.Prepaid("MYPR0000"))
        setManualInputUserData(
            ManualIdentificationData.Residential(
                salutation = Salutation.Mr, firstName = "Bo", lastName = "Claes", email = "bo@example.org",
                contactPhoneNumber = "0470000001", address = ContactAddress("9000", "Veldstraat", "1", "Gent", addressID = "A-9"),
                dateOfBirth = LocalDate.of(1985, 7, 10), identityCardData = null, navsScore = "92", encryptedData = null,
            )
        )
        // With no port-in number the order is for a new number; with one, it is a port-in of that
        // number.
        setSimActivationData(if (portIn == null) OrderType.NewNumber else OrderType.PortIn, ProductCategory.PREPAID, portIn, "2345678901242", null)
        setVoucherCode(voucher)
    }

    /**
     * Built from the app's own use cases, the same ones the onboarding screens use.
     */
    private fun orderCreation() = OrderCreationViewModel(
        app.useCases.customer.search, app.useCases.customer.create, app.useCases.onfido.createCustomer,
        app.useCases.customer.updateContactInfo, app.useCases.simOrder.createSimOrder,
        app.useCases.simOrder.createStartVoucherOrder, app.useCases.authentication.implicitLoginUseCase, app.session,
    )

    private fun OrderCreationViewModel.created(holder: MODataHolder): OrderCreationViewModel.State {
        // Skipping the customer search goes straight to creating the customer and the order.
        createOrder(holder, skipCustomerSearch = true)
        // Waits for either end state, so a failure comes back as an Error state instead of a
        // timeout.
        awaitMain { state is OrderCreationViewModel.State.OrderCreated || state is OrderCreationViewModel.State.Error }
        return state
    }

    @Test
    fun aUsedStartVoucherPaysNoSecondSim() {
        mo.plans["MYPR0000"] = MOPlan("MYPR0000", "Prepaid", 0.0)
        // The voucher is marked true, the value MOActivityTest expects a voucher to have after an
        // order has used it.
        mo.vouchers["7001"] = true
        // The cast fails with a ClassCastException if the order was created instead.
        val again = orderCreation().created(shopCustomer("7001")) as OrderCreationViewModel.State.Error
        // VoucherConsumedException is a single object, so it is compared as such.
        assertEquals(VoucherConsumedException, again.exception)
    }
}
