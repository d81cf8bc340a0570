package co.selrania.base.checkup

import android.os.Looper
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.checkup.outofbundle.OutOfBundleCheckUpViewModel
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.usage.OutOfBundleCheckupData
import co.selrania.base.domain.AppOnStandIn
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.customers
import co.selrania.standin.usage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The out-of-bundle check-up's view model on the app's use case and data provider, against the
 * stand-in: the limit as it stands and the limits offered, then a limit set, one the plan doesn't
 * offer refused, and the limit turned off.
 */
@RunWith(RobolectricTestRunner::class)
class OutOfBundleCheckUpTest {

    private val host = AppOnStandIn()
    private val app = host.app

    /**
     * Polls every 20 ms for up to 10 s and idles the main looper on each round so posted work
     * runs; on timeout it returns the last value, so the caller's cast or assertion fails on that
     * value.
     */
    private fun <T> awaitOnMain(read: () -> T, done: (T) -> Boolean): T {
        val until = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > until) return value
            Thread.sleep(20)
        }
    }

    @Test
    fun limitSetRefusedAndTurnedOff() {
        val msisdn = "0470" + (100000..999999).random()
        val spec = Spec("PLAN" + msisdn.takeLast(6), "Go Light", "Post-Paid Mobile").also { host.state.specs[it.id] = it }
        host.state.subscriptions[msisdn] = Subscription(msisdn, spec, 20.0)
        val plan = UsagePlan("OOB" + msisdn.takeLast(6), "Go Light").apply { outOfBundleLimits += listOf(0, 10, 20, 50) }
        host.server.usage.plans[plan.id] = plan
        // The line expires one day after now (86 400 000 ms).
        val line = UsageLine(msisdn, plan, System.currentTimeMillis() + 86_400_000).also { host.server.usage.lines[msisdn] = it }
        runBlocking {
            val username = host.customer("Eva", "Janssens", msisdn to "ACTIVE")
            // The contract holder may change the limit.
            host.server.customers.getValue(username).scope = "openid sales profile"
            host.signIn(username)
            // Fetching from the network fills the repositories with the primary msisdn, the active
            // msisdn and its details before the view model reads them.
            app.useCases.user.getPrimaryMsisdnUseCase.getPrimaryMsisdn(FetchPolicy.NETWORK_ONLY)
            app.setActiveMsisdn(msisdn)
            app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).first()
        }
        val viewModel = OutOfBundleCheckUpViewModel(app.useCases.budgetCapping.getOutOfBundleCheckupData, app.dataProviders.usageLimits)

        // Waits for the first state that is not Loading; the cast fails if that state is an Error.
        val loaded = awaitOnMain({ viewModel.state }) { it !is GenericState.Loading }
        val data = (loaded as GenericState.Success<OutOfBundleCheckupData>).value
        assertEquals(listOf(0, 10, 20, 50), data.outOfBundleState.limits)
        // The line was created without a limit switched on, so the check-up sees it as off.
        assertEquals(false, data.outOfBundleState.isEnabled)
        assertTrue(data.outOfBundleState.isEligible)
        assertEquals("Eva", data.firstName)

        viewModel.updateOutOfBundleLimit(20)
        // Waiting for either outcome makes a failure show up as a failed cast rather than a
        // 10-second wait.
        val set = awaitOnMain({ viewModel.updateLimitState }) { it is GenericState.Success || it is GenericState.Error }
        assertEquals(20, (set as GenericState.Success).value)
        assertEquals(true to 20, line.outOfBundleLimitEnabled to line.outOfBundleLimit)

        // 30 is not among the 0, 10, 20 and 50 the plan offers, so the update ends in an Error and
        // the line keeps 20.
        viewModel.updateOutOfBundleLimit(30)
        assertTrue(awaitOnMain({ viewModel.updateLimitState }) { it is GenericState.Error } is GenericState.Error)
        assertEquals(20, line.outOfBundleLimit)

        viewModel.updateOutOfBundleLimit(null)
        awaitOnMain({ viewModel.updateLimitState }) { it is GenericState.Success }
        assertEquals(false, line.outOfBundleLimitEnabled)
    }
}



