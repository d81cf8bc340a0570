/*
 * Checks the onboarding's identification and activation rules under Robolectric by building each
 * view model directly from the app of AppOnStandIn and asserting what it exposes. Remote config
 * values and registered addresses are set on onStandIn before a view model reads them, so each
 * test seeds its data first and builds afterwards. The address test starts validation and then
 * polls the main looper through awaitMain until the state leaves Loading, while the other tests
 * read their results at once. After each test the main looper is drained.
 */
package co.selrania.base.mobileonboarding

import android.os.Looper
import co.selrania.base.R
import co.selrania.base.data.models.address.Municipality
import co.selrania.base.data.models.customer.BusinessEntity
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethodStatus.Active
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethodStatus.Hidden
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethodStatus.Inactive
import co.selrania.base.data.models.remoteconfig.MOIdentificationMethods
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.activation.input.SimActivationInputPrefillValues
import co.selrania.base.mobileonboarding.activation.input.SimActivationInputViewModel
import co.selrania.base.mobileonboarding.core.ValidateAddressUseCase
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.identification.manual.ManualIdentificationViewModel
import co.selrania.base.mobileonboarding.identification.manual.steps.address.ManualIdentificationAddressInputViewModel
import co.selrania.base.mobileonboarding.identification.manual.steps.address.ManualIdentificationAddressInputViewModel.DualAddressValidationState
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.model.ManualIdentificationCompanyInfo
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardData
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardInputViewModel
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationError
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethodsViewModel
import co.selrania.standin.RegisteredAddress
import co.selrania.standin.moIdentification
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/**
 * The rules the identification and activation steps rest on: which identification methods a flow
 * offers, what each plan type asks of the manual identification, the address and identity card
 * checks, and which SIM activation fields a flow asks for.
 */
@RunWith(RobolectricTestRunner::class)
class MOIdentificationActivationRulesTest {

    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own
     * AppOnStandIn, and config values or addresses set in one test don't reach another.
     */
    private val onStandIn = AppOnStandIn()
    private val app = onStandIn.app

    /** Runs what the view models' state changes left on the main looper: Compose's apply notification, dropped
     *  when the looper is reset, would leave the main thread's Compose dispatcher waiting for good. */
    @After
    fun runWhatIsPosted() {
        // idle runs every task already posted to the main looper, here including the apply
        // notification, before Robolectric resets the looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Builds a fresh IdentificationMethodsViewModel on each call, so each assertion sees the
     * remote config as it stands at that moment. The error defaults to no earlier failure, and the
     * result may be null, hence the ?. in the single-method checks.
     */
    private fun methods(flowType: MOFlowType, planType: MOPlanType, simType: SimType, error: IdentificationError? = null) =
        IdentificationMethodsViewModel(flowType, planType, simType, error, app.useCases.mobileOnboarding.getIdentificationMethods).methods

    @Test
    fun theMethodsOfferedFollowTheFlowThePlanTheSimAndTheLastFailure() {
        // Manual identification is switched off here as a baseline, so its Inactive, coming from
        // config, can be told apart from Hidden, which the flow, plan, SIM or a failure decides.
        onStandIn.remoteConfig.values[RemoteConfigKeys.MobileOnboarding.Identification.Methods] =
            """{"itsme":"active","onfido":"active","manual":"inactive"}"""
        val prepaid = MOPlanType.Prepaid("P1")
        // No rule removes anything in this case, so the three statuses are the config's own, in
        // the JSON's order: itsme, onfido, manual.
        assertEquals(MOIdentificationMethods(Active, Active, Inactive), methods(MOFlowType.Online, prepaid, SimType.PHYSICAL))
        // an eSIM can't be identified by hand, a postpaid residential plan not with Onfido
        assertEquals(MOIdentificationMethods(Active, Hidden, Hidden), methods(MOFlowType.Online, MOPlanType.PostPaidResidential("R1"), SimType.ESIM))
        // a shop SIM: no manual identification
        assertEquals(MOIdentificationMethods(Active, Active, Hidden), methods(MOFlowType.GreyChannel, prepaid, SimType.PHYSICAL))
        // a business plan: no itsme; after a hard NAVS failure its manual identification stays, inactive
        val business = MOPlanType.PostPaidBusiness("B1")
        // Both itsme and Onfido end up Hidden, while manual keeps the config's Inactive, so a hard
        // NAVS failure does not take manual identification away.
        assertEquals(MOIdentificationMethods(Hidden, Hidden, Inactive), methods(MOFlowType.Online, business, SimType.PHYSICAL, IdentificationError.NavsHardFailure))
        // after a rejection by Onfido, or a final soft NAVS failure, that method is gone
        assertEquals(Hidden, methods(MOFlowType.Online, prepaid, SimType.PHYSICAL, IdentificationError.OnfidoRejected)?.onfido)
        assertEquals(Hidden, methods(MOFlowType.Online, prepaid, SimType.PHYSICAL, IdentificationError.NavsSoftFailureFinalAttempt)?.manual)
    }

    @Test
    fun eachPlanTypeAsksItsOwnPersonalData() {
        // A residential plan takes the date of birth from the card data, so setDateOfBirth throws
        // and dateOfBirth is filled only by setIdentityCardData.
        val residential = ManualIdentificationViewModel(MOPlanType.PostPaidResidential("R1"), app.useCases.customer.validate)
        // the birthday comes from the national number, not asked
        assertTrue(runCatching { residential.setDateOfBirth(LocalDate.of(1990, 3, 5)) }.isFailure)
        residential.setIdentityCardData(ManualIdentificationIdentityCardData("592123456732", "90030512386"))
        // The national number 90030512386 yields exactly the date that setDateOfBirth was refused
        // above.
        assertEquals(LocalDate.of(1990, 3, 5), residential.dateOfBirth)

        val prepaid = ManualIdentificationViewModel(MOPlanType.Prepaid("P1"), app.useCases.customer.validate)
        // A prepaid plan refuses identity card data by throwing, and runCatching turns that
        // exception into a failure the test can assert without stopping.
        assertTrue(runCatching { prepaid.setIdentityCardData(ManualIdentificationIdentityCardData("592123456732", "90030512386")) }.isFailure)
        // company data only for a business plan
        val company = ManualIdentificationCompanyInfo("Acme", "0123456789", BusinessEntity("NV", "1"))
        assertTrue(runCatching { prepaid.setCompanyInfo(company) }.isFailure)
        // There is no runCatching here: the business plan accepting company info is shown by this
        // call not throwing.
        ManualIdentificationViewModel(MOPlanType.PostPaidBusiness("B1"), app.useCases.customer.validate).setCompanyInfo(company)
    }

    @Test
    fun theIdentityCardFieldsCheckTheirNumbers() {
        val card = ManualIdentificationIdentityCardInputViewModel(null)
        // Input is entered as typed, with separators, and getIdentityCardData hands back digits
        // only, as the assertion below shows.
        card.cardNumber.onInputChanged("592-1234567-32")
        // a national number whose check digits don't fit
        card.nrn.onInputChanged("90.03.05-123.46")
        // One field failing its check is enough for getIdentityCardData to return null, while nrn
        // carries an error resource.
        assertNull(card.getIdentityCardData())
        assertTrue(card.nrn.errorResId != null)
        // Only the last two digits change, from 46 to 86. With them the check passes and both
        // numbers come back with their dashes and dots stripped.
        card.nrn.onInputChanged("90.03.05-123.86")
        assertEquals(ManualIdentificationIdentityCardData("592123456732", "90030512386"), card.getIdentityCardData())
        // formatEidCardNumber puts the separators back, grouping the 12 digits as 3, 7 and 2.
        assertEquals("592-1234567-32", card.formatEidCardNumber("592123456732"))
    }

    /**
     * Polls done for up to 20 seconds, idling the main looper and sleeping 20 ms between checks so
     * that both posted and background work move on. On timeout it simply returns, and then the
     * caller's cast fails.
     */
    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Validates one legal address on a prepaid plan and returns the title resource of its error.
     * Both ValidateAddressUseCase arguments wrap the same use case.
     */
    private fun addressError(municipality: Municipality, street: String, house: String): Int? {
        val step = ManualIdentificationAddressInputViewModel(
            MOPlanType.Prepaid("P1"), ValidateAddressUseCase(app.useCases.address.validate), ValidateAddressUseCase(app.useCases.address.validate),
        )
        step.getAddressInputData().legalAddress.apply {
            this.municipality.onItemSelected(municipality)
            this.street.onItemSelected(street)
            houseNumber.onInputChanged(house)
        }
        // validateAddress only starts the check, so the state has to be polled afterwards.
        step.validateAddress()
        var state: DualAddressValidationState = DualAddressValidationState.Loading
        // Each pass takes the flow's first value and keeps it in state, and the loop ends once
        // that value is no longer Loading.
        awaitMain { runBlocking { step.stateAddressValidation.first() }.also { state = it } !is DualAddressValidationState.Loading }
        // Every case expects an error, so any other state throws ClassCastException, and a missing
        // legal address error gives null.
        return (state as DualAddressValidationState.Error).messages.legalAddressError?.title
    }

    @Test
    fun anAddressMustBeOneOfTheRegister() {
        // The register holds one address. Each call below changes part of it, and the error title
        // names what no longer matches: the street, the house number, then two different
        // municipalities giving the municipality error and the postal code error.
        onStandIn.server.moIdentification.addresses += RegisteredAddress("A-85", "8500", "Kortrijk", "Grote Markt", "1")
        val kortrijk = Municipality("8500", "Kortrijk")
        assertEquals(R.string.mobileonboarding_manual_identification_error_invalidstreet_title, addressError(kortrijk, "Nowhere street", "1"))
        assertEquals(R.string.mobileonboarding_manual_identification_error_inconsistentaddress_title, addressError(kortrijk, "Grote Markt", "99"))
        assertEquals(R.string.mobileonboarding_manual_identification_error_invalidmunicipality_title, addressError(Municipality("3001", "Heverlee"), "Grote Markt", "1"))
        assertEquals(R.string.mobileonboarding_manual_identification_error_invalidpostalcode_title, addressError(Municipality("0999", "Elsewhere"), "Grote Markt", "1"))
    }

    /**
     * The prefill defaults to three nulls, meaning nothing is prefilled. Its third value is a
     * whole SIM number, as the long-form case further down uses.
     */
    private fun activationInput(flowType: MOFlowType, orderType: OrderType?, prefill: SimActivationInputPrefillValues = SimActivationInputPrefillValues(null, null, null)) =
        SimActivationInputViewModel(
            flowType, orderType, prefill, app.useCases.simOrder.validatePortInMsisdn,
            app.useCases.simOrder.validateSimNumberUseCase, app.useCases.simActivation.validateSim, app.session,
        )

    @Test
    fun theActivationAsksWhatTheFlowAndTheOrderTypeNeed() {
        // online: the order number and the card's last four digits
        val online = activationInput(MOFlowType.Online, OrderType.NewNumber)
        assertTrue(online.shouldShowOrderNumber() && online.shouldShowMsisdn())
        online.simNumber.onInputChanged("123456789012345")
        // Online the SIM field keeps only four characters, so 15 digits typed leave 1234.
        assertEquals("1234", online.simNumber.value)
        // No order number has been entered, so validation ends in State.Error and the order number
        // field gets an error resource.
        online.validateInput()
        assertEquals(SimActivationInputViewModel.State.Error(), online.validationState)
        assertTrue(online.orderNumber.errorResId != null)
        // a SIM number given whole (a link from the order) makes it the long form, without order number
        assertFalse(activationInput(MOFlowType.Online, OrderType.NewNumber, SimActivationInputPrefillValues(null, null, "8932031234567890123")).shouldShowOrderNumber())
        // a shop SIM: the whole number; the number to keep only for a port-in
        val shop = activationInput(MOFlowType.GreyChannel, OrderType.NewNumber)
        assertFalse(shop.shouldShowOrderNumber() || shop.shouldShowMsisdn())
        // Only a port-in needs a number to keep, so the grey channel asks for the MSISDN there and
        // not for a new number.
        assertTrue(activationInput(MOFlowType.GreyChannel, OrderType.PortIn).shouldShowMsisdn())
    }
}
