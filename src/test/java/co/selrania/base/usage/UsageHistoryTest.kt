/*
 * End-to-end test of UsageHistoryViewModel over AppOnStandIn. It seeds a product, subscription,
 * customer and a usage line with four events, then signs in the way the launch sync does. It then
 * drives the view model through init, type and cost filters, a sort order and a closed filter.
 * shown() turns each new Success state into the list of event types, by polling the main looper
 * until a state other than the one seen before appears.
 */
package co.selrania.base.usage

import android.os.Looper
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.data.models.usage.UsageHistoryFilter
import co.selrania.base.data.models.usage.UsageHistoryType
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.usage.history.UsageHistoryViewModel
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.UsageEvent
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.usage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The usage history screen's view model on the app's usage data provider and the stand-in: the
 * history, then filtered by type and by cost, sorted by cost, and a filter left without applying it.
 */
@RunWith(RobolectricTestRunner::class)
class UsageHistoryTest {

    private val host = AppOnStandIn()
    private val app = host.app

    /**
     * Polls for up to 10 s. Identity against after means a Success emitted before the last action
     * is not mistaken for the new one. On timeout an old Success is returned as it is, and any
     * other state fails the cast.
     */
    private fun shown(viewModel: UsageHistoryViewModel, after: Any?): List<UsageHistoryType> {
        val until = System.currentTimeMillis() + 10_000
        while (true) {
            // idle() runs queued main-thread work, and the sleep gives background work time to
            // finish.
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.state.value
            if ((state is UsageHistoryViewModel.State.Success && state !== after) || System.currentTimeMillis() > until) {
                return (state as UsageHistoryViewModel.State.Success).value.map { it.type }
            }
            Thread.sleep(20)
        }
    }

    @Test
    fun historyFilteredAndSorted() {
        // A random six-digit suffix, such as 0470123456, keeps numbers and the derived ids
        // (PLAN123456) apart between runs.
        val msisdn = "0470" + (100000..999999).random()
        // The line's product, which the user's details are read from.
        val spec = Spec("PLAN" + msisdn.takeLast(6), "Go Light", "Post-Paid Mobile").also { host.state.specs[it.id] = it }
        host.state.subscriptions[msisdn] = Subscription(msisdn, spec, 20.0)
        // first() suspends until the active user's details are emitted, so the test goes on only
        // once they are loaded.
        runBlocking {
            host.signIn(host.customer("Tom", "Claes", msisdn to "ACTIVE"))
            // As the launch sync does: the primary line, then the user of the active line.
            app.useCases.user.getPrimaryMsisdnUseCase.getPrimaryMsisdn(FetchPolicy.NETWORK_ONLY)
            app.setActiveMsisdn(msisdn)
            app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).first()
        }
        val now = System.currentTimeMillis()
        val plan = UsagePlan("HIST" + msisdn.takeLast(6), "Go Light").also { host.server.usage.plans[it.id] = it }
        // Next bill a day ahead. The events below are 1, 2, 3 and 24 hours old, and cost 0.0, 0.5,
        // 0.1 and 4.99.
        host.server.usage.lines[msisdn] = UsageLine(msisdn, plan, now + 86_400_000).apply {
            history += UsageEvent(now - 3_600_000, "DATA", 250.0, "MB", 0.0)
            history += UsageEvent(now - 7_200_000, "VOICE", 120.0, "Seconds", 0.5, "0470111222")
            history += UsageEvent(now - 10_800_000, "TEXT", 1.0, "SMS", 0.1, "0470111222")
            history += UsageEvent(now - 86_400_000, "PAY_BY_MOBILE", null, null, 4.99)
        }
        val viewModel = UsageHistoryViewModel(app.dataProviders.usage, ContactsManager(RuntimeEnvironment.getApplication()))

        viewModel.init()
        val all = shown(viewModel, null)
        // Newest first: the order of the events' timestamps.
        assertEquals(listOf(UsageHistoryType.DATA, UsageHistoryType.VOICE, UsageHistoryType.TEXT, UsageHistoryType.PAY_BY_MOBILE), all)

        // Calls and data only; the pending filter differs from the applied one until it is applied.
        viewModel.setUsageHistoryTypes(setOf(UsageHistoryType.DATA, UsageHistoryType.VOICE))
        // first() reads the flow's current value once.
        assertEquals(true, runBlocking { viewModel.pendingFilterHasChanges.first() })
        // The current Success is kept so that shown() waits for the state that applying produces.
        var before = viewModel.state.value
        viewModel.applyFilter()
        assertEquals(listOf(UsageHistoryType.DATA, UsageHistoryType.VOICE), shown(viewModel, before))

        // Without what cost nothing, the free data goes.
        viewModel.setShowZeroCostUsage(false)
        before = viewModel.state.value
        viewModel.applyFilter()
        // The type filter still holds DATA and VOICE. DATA cost 0.0 and drops out, while VOICE at
        // 0.5 stays.
        assertEquals(listOf(UsageHistoryType.VOICE), shown(viewModel, before))

        // Everything again, the dearest first.
        viewModel.resetFilter()
        viewModel.setSorting(UsageHistoryFilter.Sorting.CostDescending)
        before = viewModel.state.value
        viewModel.applyFilter()
        // By cost: 4.99, 0.5, 0.1, then 0.0.
        assertEquals(listOf(UsageHistoryType.PAY_BY_MOBILE, UsageHistoryType.VOICE, UsageHistoryType.TEXT, UsageHistoryType.DATA), shown(viewModel, before))

        // Closing the filter without applying it drops what was picked.
        viewModel.setUsageHistoryTypes(setOf(UsageHistoryType.TEXT))
        viewModel.onCloseFilter()
        // After closing, the pending filter equals the applied one again, so the TEXT pick is
        // gone.
        assertEquals(viewModel.filter, viewModel.pendingFilter.value)
    }
}
