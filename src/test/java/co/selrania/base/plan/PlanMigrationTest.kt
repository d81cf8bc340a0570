package co.selrania.base.plan

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.permission.UserPermissionChecker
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
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.usage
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

/** Changing plan as the plan migration screens do: pick a plan, give what the order lacks, review, open the contract summary, submit. */
@RunWith(RobolectricTestRunner::class)
class PlanMigrationTest {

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
        val plus = Spec("PLUS" + msisdn.takeLast(6), "Go Plus " + msisdn.takeLast(6), "Post-Paid Mobile", monthly = 25.0)
        host.state.specs[plus.id] = plus
        host.state.accounts["ACC" + msisdn.takeLast(6)] = Account("ACC" + msisdn.takeLast(6), msisdn)
        val usagePlan = UsagePlan("USAGE" + msisdn.takeLast(6), "Go").also { host.server.usage.plans[it.id] = it }
        host.server.usage.lines[msisdn] = UsageLine(msisdn, usagePlan, System.currentTimeMillis() + 86_400_000)

        val migration = PlanMigrationViewModel(app.dataProviders.plan)
        val plans = app.dataProviders.plan.getEligiblePlanOverview().unwrap().first()
        assertTrue(plans.toString(), plans.toString().contains(plus.name))

        // The customer has no national number, card number or email on file: the order asks for them.
        val asked = assertThrows(AdditionalInfoNeededException::class.java) { runBlocking { migration.createMigrationOrder(plus.id) } }
        val missingInfo = MissingInfoViewModel(app.dataProviders.plan)
        assertEquals(
            listOf(MissingInfo.CARD_ID_NUMBER, MissingInfo.NRN, MissingInfo.EMAIL),
            missingInfo.init(asked.missingInfo, plus.id),
        )
        missingInfo.updateCustomerData(eid = "B123456789", nrn = "85.07.30-001.60", email = "eva@example.org")

        val order = migration.createMigrationOrder(plus.id)
        assertEquals(plus.name, order.plan.name)
        assertTrue(order.hasContractSummary)

        val context = RuntimeEnvironment.getApplication()
        val review = OrderViewModel(
            context, app.dataProviders.plan, CorePrefsManager(context),
            UserPermissionChecker(app.repositories.user, app.dataProviders.mobileLines),
        )
        val summary = review.getContractSummaryPdf(order.id)
        assertTrue((summary as? OrderViewModel.PdfResult.Failure)?.ex.toString(), summary is OrderViewModel.PdfResult.Success)
        val pdf = getContractSummaryDir(context).resolve(order.id).readText()
        assertTrue(pdf.startsWith("%PDF") && pdf.contains(plus.name))
        assertTrue(review.submitOrder(order))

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
        assertEquals(setOf(MissingInfo.NRN, MissingInfo.CARD_ID_NUMBER), asked.missingInfo.toSet())

        // A national number the server finds wrong is told apart from other failures.
        assertThrows(IncorrectNrnException::class.java) {
            runBlocking { MissingInfoViewModel(app.dataProviders.plan).updateCustomerData(nrn = "85073000161") }
        }
        // The plan the line is on already is no change.
        assertThrows(SamePlanMigrationException::class.java) { runBlocking { migration.createMigrationOrder(current.id) } }
    }

    @Test
    fun aPostpaidLineCannotMoveToPrepaid() = runBlocking<Unit> {
        host.signInOnLine(msisdn, "Post-Paid Mobile", "Residential")
        host.state.accounts["ACC" + msisdn.takeLast(6)] = Account("ACC" + msisdn.takeLast(6), msisdn)
        val prepaid = Spec("PRE" + msisdn.takeLast(6), "Go Prepaid " + msisdn.takeLast(6), "PrePaid Mobile", monthly = 10.0)
        host.state.specs[prepaid.id] = prepaid
        assertThrows(PostpaidToPrepaidMigrationException::class.java) {
            runBlocking { PlanMigrationViewModel(app.dataProviders.plan).createMigrationOrder(prepaid.id) }
        }
    }
}
