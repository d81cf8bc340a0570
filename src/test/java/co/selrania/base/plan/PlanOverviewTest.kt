/*
 * Loads the plan overview, plan detail and handset contract view models for a post-paid line
 * seeded with one option, a handset contract and a usage line. Each view model is refreshed, then
 * awaitState waits until its state is not Loading. The result is cast to Success, so any other
 * state fails the test. The plan name "Go" expected here is the one usageOnGo gives the usage
 * plan.
 */
package co.selrania.base.plan

import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.invoices.awaitState
import co.selrania.base.payment.signInOnLine
import co.selrania.base.plan.detail.PlanDetailViewModel
import co.selrania.base.plan.handset.HandsetContractViewModel
import co.selrania.base.plan.overview.PlanOverviewViewModel
import co.selrania.standin.HandsetContract
import co.selrania.standin.OptionSubscription
import co.selrania.standin.Spec
import co.selrania.standin.handsets
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The plan tab: the plan with its options and handset, its details, and the handset contract. */
@RunWith(RobolectricTestRunner::class)
class PlanOverviewTest {

    private val host = AppOnStandIn()
    private val app = host.app
    private val msisdn = "0470" + (100000..999999).random()

    @Test
    fun seeThePlanItsDetailsAndTheHandsetContract() {
        host.signInOnLine(msisdn, "Post-Paid Mobile")
        val roaming = Spec("ROAM" + msisdn.takeLast(6), "Roaming Europe", "Option", monthly = 5.0).also { host.state.specs[it.id] = it }
        host.state.subscriptions.getValue(msisdn).options += OptionSubscription(roaming, 5.0)
        // The contract ends on the first of a month six months ahead, which is why the table below
        // must hold at least six rows.
        val end = LocalDate.now().plusMonths(6).withDayOfMonth(1)
        host.server.handsets[msisdn] = HandsetContract("HW1", "Phone X", 24, 240.0, end.toString())
        host.usageOnGo(msisdn)

        // refreshPlanOverview starts the load; the state is read through awaitState rather than at
        // once.
        val overview = PlanOverviewViewModel(app.dataProviders.plan).also { it.refreshPlanOverview() }
        val plan = (awaitState { overview.state.value?.takeIf { it !is PlanOverviewViewModel.State.Loading } } as PlanOverviewViewModel.State.Success).value
        assertEquals("Go", plan.name)
        assertEquals(listOf("Roaming Europe"), plan.activeOptions!!.activeOptions.map { it.name })
        assertEquals("Phone X", plan.handset!!.name)

        val detail = PlanDetailViewModel(app.dataProviders.plan).also { it.refreshPlanDetail(null) }
        val details = (awaitState { detail.state.value?.takeIf { it !is PlanDetailViewModel.State.Loading } } as PlanDetailViewModel.State.Success).value
        assertEquals("Go", details.name)

        val handset = HandsetContractViewModel(app.dataProviders.plan).also { it.refreshHandsetContract() }
        val contract = (awaitState { handset.state.value?.takeIf { it !is HandsetContractViewModel.State.Loading } } as HandsetContractViewModel.State.Success).value
        // What is left falls month by month to nothing at the contract's end.
        val left = contract.depreciationTable.map { it.amountLeft }
        // Strictly falling from row to row and ending at exactly 0.0; the list is printed if it is
        // not.
        assertTrue(left.toString(), left.size >= 6 && left.zipWithNext().all { (a, b) -> a > b } && left.last() == 0.0)
    }
}
