/*
 * Checks the mobile-onboarding rules that need no server. stepsOf composes MOFlowStep.getSteps in
 * a Robolectric activity, with the flow type and plan type supplied as composition locals. The
 * other tests fill an MODataHolder through its setters and read isRequiredUserDataPresent and
 * isRequiredActivationDataPresent. A setter that gets data its flow, plan or order type doesn't
 * allow throws, which the tests detect with runCatching(...).isFailure. The activity controllers
 * are kept so that the @After method can end each composition.
 */
package co.selrania.base.mobileonboarding

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.DistributionChannel
import co.selrania.base.data.models.customer.IdentityDocument
import co.selrania.base.data.models.customer.Salutation
import co.selrania.base.data.models.mobile.MOPortInAccountType
import co.selrania.base.data.models.mobile.OrderType
import co.selrania.base.data.models.product.ProductCategory
import co.selrania.base.esim.swap.SimType
import co.selrania.base.mobileonboarding.core.model.MOPlanType
import co.selrania.base.mobileonboarding.identification.manual.model.ManualIdentificationData
import co.selrania.base.mobileonboarding.identification.manual.steps.companyinfo.model.ManualIdentificationCompanyInfoWithAddress
import co.selrania.base.mobileonboarding.identification.manual.steps.idcard.ManualIdentificationIdentityCardData
import co.selrania.base.mobileonboarding.identification.methodselection.IdentificationMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.threeten.bp.LocalDate
import java.time.Duration

/**
 * The rules the mobile onboarding flow rests on: which steps a flow has by intent (online order or
 * shop SIM) and plan type, what each identification method must have gathered, what a plan type
 * and an activation need.
 */
@RunWith(RobolectricTestRunner::class)
class MobileOnboardingRulesTest {

    /**
     * One address serves as the residential contact address and as the company's delivery and
     * billing address.
     */
    private val address = ContactAddress("1000", "Main street", "1", "Brussels", addressID = "A1")

    /**
     * Passing null for the card gives the case without an identity card, where the holder falls
     * back to ProofOfAddress.
     */
    private fun residential(card: ManualIdentificationIdentityCardData?) = ManualIdentificationData.Residential(
        salutation = Salutation.Mrs, firstName = "Ann", lastName = "Peeters", email = "ann@example.org",
        contactPhoneNumber = "0470000000", address = address, dateOfBirth = LocalDate.of(1990, 3, 5),
        identityCardData = card, navsScore = "", encryptedData = null,
    )

    /**
     * A null enterprise number leaves the company data incomplete, which the business-plan test
     * relies on.
     */
    private fun business(enterpriseNumber: String?) = ManualIdentificationData.Business(
        salutation = Salutation.Mr, firstName = "Bo", lastName = "Claes", email = "bo@example.org",
        contactPhoneNumber = "0470000001", dateOfBirth = LocalDate.of(1980, 1, 1),
        companyInfo = ManualIdentificationCompanyInfoWithAddress(
            name = "Acme", enterpriseNumber = enterpriseNumber, deliveryAddress = address, billingAddress = address,
        ),
        navsScore = "12", encryptedData = null,
    )

    /**
     * Every activity that stepsOf starts, collected so that endCompositions can take each through
     * pause, stop and destroy.
     */
    private val activities = mutableListOf<ActivityController<ComponentActivity>>()

    /** Ends the compositions and runs what they left on the main looper: a frame the main thread's
     *  Compose dispatcher waits on, dropped when the looper is reset, stops every later recomposition. */
    @After
    fun endCompositions() {
        activities.forEach { it.pause().stop().destroy() }
        // idleFor moves the looper clock 100 ms forward and runs the tasks due in that span, not
        // only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Returns the steps that getSteps produces for the given flow type and plan type.
     */
    private fun stepsOf(flowType: MOFlowType, planType: MOPlanType): List<MOFlowStep> {
        var steps: List<MOFlowStep> = emptyList()
        // setup() takes the activity through create, start and resume, so setContent below
        // composes at once.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()
        // The return below relies on the first composition running inside setContent and assigning
        // steps. Without it, the empty list would be returned.
        activity.setContent {
            // getSteps reads the flow type and plan type only from these two composition locals.
            CompositionLocalProvider(LocalMOFlowType provides flowType, LocalMOOrderPlanType provides planType) {
                steps = MOFlowStep.getSteps()
            }
        }
        return steps
    }

    @Test
    fun theFlowsStepsFollowTheIntentAndThePlanType() {
        // The same prepaid plan is used for the online flow and for the shop flow, so the plan
        // type is not what makes those two results differ.
        val prepaid = MOPlanType.Prepaid("P1")
        assertEquals(
            listOf(MOFlowStep.NumberPortIn, MOFlowStep.Identification, MOFlowStep.Activation, MOFlowStep.TopUp),
            stepsOf(MOFlowType.Online, prepaid),
        )
        // postpaid plans have no first top-up, whether residential or business
        assertEquals(
            listOf(MOFlowStep.NumberPortIn, MOFlowStep.Identification, MOFlowStep.Activation),
            stepsOf(MOFlowType.Online, MOPlanType.PostPaidBusiness("B1")),
        )
        // a SIM from a shop: no number to keep, a voucher instead of a top-up
        assertEquals(
            listOf(MOFlowStep.Identification, MOFlowStep.Activation, MOFlowStep.Voucher),
            stepsOf(MOFlowType.GreyChannel, prepaid),
        )
        // Each flow type maps to its own distribution channel: Online to App, GreyChannel to
        // Homeflow.
        assertEquals(DistributionChannel.App, MOFlowType.Online.getDistributionChannel())
        assertEquals(DistributionChannel.Homeflow, MOFlowType.GreyChannel.getDistributionChannel())
    }

    @Test
    fun eachIdentificationMethodNeedsItsOwnData() {
        val holder = MODataHolder()
        // Setting manual input data is also what makes the identification method Manual.
        holder.setManualInputUserData(residential(ManualIdentificationIdentityCardData(cardNumber = "592123456789", nrn = "90030512345")))
        assertEquals(IdentificationMethod.Manual, holder.identificationMethod)
        // The identity document is built from the card: its nrn, and its cardNumber as
        // cardIdNumber.
        assertEquals(IdentityDocument.BelgianIdentityCard(nrn = "90030512345", cardIdNumber = "592123456789"), holder.identityDocument)
        assertTrue(holder.isRequiredUserDataPresent())

        // without an identity card the address is proven otherwise
        holder.setManualInputUserData(residential(card = null))
        assertEquals(IdentityDocument.ProofOfAddress, holder.identityDocument)

        // an Onfido identification also needs its check ids
        holder.identificationMethod = IdentificationMethod.Onfido
        assertFalse(holder.isRequiredUserDataPresent())
    }

    @Test
    fun aBusinessPlanNeedsTheCompanysDataAndTheShopFlowOnlyPrepaid() {
        val holder = MODataHolder()
        // The plan type is set before the user data, so the business-data rule applies when the
        // data is checked.
        holder.setOrderPlanType(MOPlanType.PostPaidBusiness("B1"))
        holder.setManualInputUserData(business(enterpriseNumber = "0123456789"))
        assertTrue(holder.isRequiredUserDataPresent())
        holder.setManualInputUserData(business(enterpriseNumber = null))
        // Replacing the data with a company that has no enterprise number turns the same check
        // false.
        assertFalse(holder.isRequiredUserDataPresent())

        // A shop holder, marked by flow type GreyChannel.
        val shop = MODataHolder().apply { flowType = MOFlowType.GreyChannel }
        // Setting a postpaid plan on a shop holder throws.
        assertTrue(runCatching { shop.setOrderPlanType(MOPlanType.PostPaidResidential("R1")) }.isFailure)
        shop.setOrderPlanType(MOPlanType.Prepaid("P1"))
        // After the refused postpaid plan, the prepaid plan is set and kept.
        assertEquals(MOPlanType.Prepaid("P1"), shop.orderPlanType)
    }

    @Test
    fun anActivationNeedsWhatItsOrderTypeAndFlowAskFor() {
        // The SIM type is set before any activation data. The flow type is left as the holder's
        // own, which the voucher check below shows to be the online flow.
        val online = MODataHolder().apply { simType = SimType.PHYSICAL }
        // port-in data belongs to port-in orders only
        online.setSimActivationData(OrderType.NewNumber, ProductCategory.PREPAID, "0470000000", "8932000000000000001", null)
        // Port-in data is refused while the order type is NewNumber.
        assertTrue(runCatching { online.setPortInAccountType(MOPortInAccountType.Prepaid) }.isFailure)
        assertTrue(online.isRequiredActivationDataPresent())

        // The same holder is reset to a port-in order. After this, setting the port-in account
        // type is accepted.
        online.setSimActivationData(OrderType.PortIn, ProductCategory.PREPAID, "0470000000", "8932000000000000001", null)
        online.setPortInAccountType(MOPortInAccountType.Prepaid)
        // A prepaid port-in isn't complete until the old SIM number is given.
        assertFalse(online.isRequiredActivationDataPresent())
        // a prepaid number comes with its old SIM, a business subscription with its account number
        assertTrue(runCatching { online.setPortInAccountNumber("123") }.isFailure)
        // With the old SIM number set, the prepaid port-in becomes complete.
        online.setPortInSimNumber("8932000000000000002")
        assertTrue(online.isRequiredActivationDataPresent())

        // the shop flow needs a voucher; the online flow has none
        assertTrue(runCatching { online.setVoucherCode("V1") }.isFailure)
        val shop = MODataHolder().apply { flowType = MOFlowType.GreyChannel; simType = SimType.PHYSICAL }
        // The shop order passes no phone number, only the SIM number. That data alone still isn't
        // complete without the voucher.
        shop.setSimActivationData(OrderType.NewNumber, ProductCategory.PREPAID, null, "8932000000000000003", null)
        assertFalse(shop.isRequiredActivationDataPresent())
        shop.setVoucherCode("V1")
        assertTrue(shop.isRequiredActivationDataPresent())
    }
}
