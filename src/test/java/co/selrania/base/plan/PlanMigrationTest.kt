/*
 * Runs the plan change flow without UI. createMigrationOrder either returns an order or throws a
 * typed exception, and AdditionalInfoNeededException carries the list that
 * MissingInfoViewModel.init turns into ordered steps. PlanCoordinator drives a NavController that
 * mainGraphController builds on the listed destinations, and it picks the next screen after each
 * step, once the order is ready and after submission. Each test seeds the host's server state
 * before it calls the view models, since the view models fetch customer, plan and account data on
 * demand.
 */
package co.selrania.base.plan

import co.selrania.base.R
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.invoices.mainGraphController
import co.selrania.base.plan.order.OrderOverviewFragmentArgs
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.models.migration.AdditionalInfoNeededException
import co.selrania.base.data.models.migration.MissingInfo
import co.selrania.base.data.repositories.PostpaidToPrepaidMigrationException
import co.selrania.base.data.repositories.SamePlanMigrationException
import co.selrania.base.mybase.migrations.IncorrectNrnException
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.invoices.forgetFileProviderRoots
import co.selrania.base.payment.signInOnLine
import co.selrania.base.plan.migration.PlanMigrationViewModel
import co.selrania.base.plan.migration.missinginfo.MissingInfoViewModel
import co.selrania.base.plan.order.OrderViewModel
import co.selrania.base.plan.order.getContractSummaryDir
import co.selrania.standin.Account
import co.selrania.standin.Spec
import co.selrania.standin.customers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Changing plan as the plan migration screens and their coordinator do: pick a plan, give what the order lacks screen by screen, review, open the contract summary, submit. */
@RunWith(RobolectricTestRunner::class)
class PlanMigrationTest {

    /**
     * Runs both before and after each test, so no test starts or ends with FileProvider roots left
     * over, since the contract summary PDF is written under such a root.
     */
    @Before
    @After
    fun forgetFiles() = forgetFileProviderRoots()


    private val host = AppOnStandIn()
    private val app = host.app
    private val msisdn = "0470" + (100000..999999).random()

    @Test
    fun changePlanAfterGivingTheMissingInfo() = runBlocking {
        // A residential customer, who may see the postpaid plans.
        host.signInOnLine(msisdn, "Post-Paid Mobile", "Residential")
        // A post-paid plan named with the line's suffix, so the eligible plan overview check below
        // can find it by name.
        val plus = Spec("PLUS" + msisdn.takeLast(6), "Go Plus " + msisdn.takeLast(6), "Post-Paid Mobile", monthly = 25.0)
        host.state.specs[plus.id] = plus
        // Links an account to the line in the server state, as the post-paid tests here set up
        // before ordering.
        host.state.accounts["ACC" + msisdn.takeLast(6)] = Account("ACC" + msisdn.takeLast(6), msisdn)
        host.usageOnGo(msisdn)

        val migration = PlanMigrationViewModel(app.dataProviders.plan)
        // unwrap().first() takes the first emitted overview; its string form is searched, and
        // printed if the plan is missing.
        val plans = app.dataProviders.plan.getEligiblePlanOverview().unwrap().first()
        assertTrue(plans.toString(), plans.toString().contains(plus.name))
        // The controller knows only these destinations; navigating to the plan overview and then
        // to the migration screen builds the back stack a chosen plan starts from.
        val nav = mainGraphController(
            R.id.usageOverview, R.id.planOverview, R.id.planMigration, R.id.eidMissingInfo, R.id.nrnMissingInfo,
            R.id.emailMissingInfo, R.id.orderOverview,
        ).apply { navigate(R.id.planOverview); navigate(R.id.planMigration) }
        val coordinator = PlanCoordinator(nav)

        // The customer has no national number, card number or email on file: the order asks for them, one screen each.
        val asked = assertThrows(AdditionalInfoNeededException::class.java) { runBlocking { migration.createMigrationOrder(plus.id) } }
        val missingInfo = MissingInfoViewModel(app.dataProviders.plan)
        val steps = missingInfo.init(asked.missingInfo, plus.id)
        assertEquals(listOf(MissingInfo.CARD_ID_NUMBER, MissingInfo.NRN, MissingInfo.EMAIL), steps)
        // With no step completed, the coordinator opens the first screen in the list.
        coordinator.onAdditionalInfoNeeded(steps)
        assertEquals(R.id.eidMissingInfo, nav.currentDestination!!.id)
        // Each update reaches the server, so the second createMigrationOrder below finds the data
        // on file and no longer throws.
        missingInfo.updateCustomerData(eid = "B123456789")
        // Passing the step just completed moves to the next one in the list: card number, then
        // national number, then email.
        coordinator.onAdditionalInfoNeeded(steps, MissingInfo.CARD_ID_NUMBER)
        assertEquals(R.id.nrnMissingInfo, nav.currentDestination!!.id)
        missingInfo.updateCustomerData(nrn = "85.07.30-001.60")
        coordinator.onAdditionalInfoNeeded(steps, MissingInfo.NRN)
        assertEquals(R.id.emailMissingInfo, nav.currentDestination!!.id)
        missingInfo.updateCustomerData(email = "eva@example.org")

        // The last step made, the order opens over the plan choice.
        coordinator.onAdditionalInfoUpdated(migration.createMigrationOrder(plus.id))
        // drop(1) skips the graph's root entry; the missing-info screens have left the back stack,
        // so the order sits directly above the migration screen.
        assertEquals(listOf(R.id.usageOverview, R.id.planOverview, R.id.planMigration, R.id.orderOverview), nav.currentBackStack.value.map { it.destination.id }.drop(1))
        // The order reaches the order overview as a JSON string in its navigation arguments;
        // decoding it with the same myBaseJson gives back the ReviewOrderData.
        val order = myBaseJson.decodeFromString(
            ReviewOrderData.serializer(), OrderOverviewFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).orderReviewData,
        )
        assertEquals(plus.name, order.plan.name)
        assertTrue(order.hasContractSummary)

        val context = RuntimeEnvironment.getApplication()
        val review = host.orderReview()
        val summary = review.getContractSummaryPdf(order.id)
        // On failure the assertion message shows the failure's exception.
        assertTrue((summary as? OrderViewModel.PdfResult.Failure)?.ex.toString(), summary is OrderViewModel.PdfResult.Success)
        // The PDF is saved in the contract summary directory under the order id; reading it as
        // text is enough to find the PDF header and the plan name.
        val pdf = getContractSummaryDir(context).resolve(order.id).readText()
        assertTrue(pdf.startsWith("%PDF") && pdf.contains(plus.name))
        assertTrue(review.submitOrder(order))
        // After submission the coordinator returns to the plan overview.
        coordinator.onOrderSubmissionSuccess()
        assertEquals(R.id.planOverview, nav.currentDestination!!.id)

        // The plan the next screen loads is the new one.
        val plan = app.repositories.migrations.getPlanAndOptions(FetchPolicy.NETWORK_ONLY, msisdn, Language.EN, false).first()
        assertEquals(plus.name, plan.name)
    }

    @Test
    fun anOrderAsksOnlyForWhatItNeedsAndTheServersRefusalsAreToldApart() = runBlocking<Unit> {
        // A prepaid customer moving to another prepaid plan: the national and card numbers, no email.
        host.signInOnLine(msisdn, "PrePaid Mobile")
        val current = host.state.subscriptions.getValue(msisdn).plan
        val prepaid = Spec("PRE" + msisdn.takeLast(6), "Go Prepaid " + msisdn.takeLast(6), "PrePaid Mobile", monthly = 10.0)
        host.state.specs[prepaid.id] = prepaid
        val migration = PlanMigrationViewModel(app.dataProviders.plan)
        val asked = assertThrows(AdditionalInfoNeededException::class.java) { runBlocking { migration.createMigrationOrder(prepaid.id) } }
        // Compared as sets, so only which items are asked for matters; a prepaid to prepaid change
        // does not ask for an email.
        assertEquals(setOf(MissingInfo.NRN, MissingInfo.CARD_ID_NUMBER), asked.missingInfo.toSet())

        // A national number the server finds wrong is told apart from other failures.
        assertThrows(IncorrectNrnException::class.java) {
            // The server's refusal of this number reaches the caller as IncorrectNrnException from
            // updateCustomerData.
            runBlocking { MissingInfoViewModel(app.dataProviders.plan).updateCustomerData(nrn = "85073000161") }
        }
        // The plan the line is on already is no change.
        assertThrows(SamePlanMigrationException::class.java) { runBlocking { migration.createMigrationOrder(current.id) } }
    }

    @Test
    fun aPlanChangeMakesOneOrder() = runBlocking<Unit> {
        // A prepaid customer whose national and card numbers are on file, so the order needs nothing more.
        host.signInOnLine(msisdn, "PrePaid Mobile")
        // The stored number carries a prefix in place of the leading 0, so the match uses the
        // number without it; filling in both numbers leaves the order nothing to ask for.
        host.server.customers.values.single { c -> c.lines.any { it.msisdn.endsWith(msisdn.drop(1)) } }
            .apply { rrn = "85073000160"; cardIdNumber = "B123456789" }
        host.usageOnGo(msisdn)
        val prepaid = Spec("PRE" + msisdn.takeLast(6), "Go Prepaid " + msisdn.takeLast(6), "PrePaid Mobile", monthly = 10.0)
        host.state.specs[prepaid.id] = prepaid

        val order = PlanMigrationViewModel(app.dataProviders.plan).createMigrationOrder(prepaid.id)

        // Exactly one order exists for the line and it is the returned one.
        assertEquals(listOf(order.id), host.state.orders.values.filter { it.subscription.msisdn == msisdn }.map { it.id })
    }

    @Test
    fun aPostpaidLineCannotMoveToPrepaid() = runBlocking<Unit> {
        host.signInOnLine(msisdn, "Post-Paid Mobile", "Residential")
        host.state.accounts["ACC" + msisdn.takeLast(6)] = Account("ACC" + msisdn.takeLast(6), msisdn)
        val prepaid = Spec("PRE" + msisdn.takeLast(6), "Go Prepaid " + msisdn.takeLast(6), "PrePaid Mobile", monthly = 10.0)
        host.state.specs[prepaid.id] = prepaid
        // A residential post-paid line choosing a PrePaid Mobile spec is refused with its own
        // exception type.
        assertThrows(PostpaidToPrepaidMigrationException::class.java) {
            runBlocking { PlanMigrationViewModel(app.dataProviders.plan).createMigrationOrder(prepaid.id) }
        }
    }
}
