/*
 * Checks the data jump overlay decision end to end. Each sign-in seeds a line whose plan has a 20
 * euro budget plus some carry-over, signs a new customer in, makes that line active and loads its
 * details. A newly built view model is then asked whether the DataJump overlay should show. The
 * flag and the 10 and 50 percent bounds are set once in init, before any view model reads them.
 * Marking the overlay as seen is the only step between the first two assertions, so the changed
 * answer comes from that call.
 */
package co.selrania.base.datajump

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.overlay.OverlayType
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.UsageBundle
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.usage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The one-time data bonus animation: its view model, on the app's use cases and the stand-in, offers
 * it when what carried over lies within the configured share of the plan's budget, and no more once
 * it is seen.
 */
@RunWith(RobolectricTestRunner::class)
class DataJumpTest {

    private val host = AppOnStandIn()
    private val app = host.app

    /**
     * Runs at construction, so every test starts with the experience switched on and the share
     * bounds at 10 and 50. They are stored as strings, as RemoteConfigValues keeps every value.
     */
    init {
        host.featureFlags.values[RemoteFeatureFlag.DataJumpExperience] = true
        host.remoteConfig.values[RemoteConfigKeys.DataJump.MinPercentage] = "10"
        host.remoteConfig.values[RemoteConfigKeys.DataJump.MaxPercentage] = "50"
    }

    /** A line whose plan has a budget of 20 euro, [carriedOver] of which carried over. */
    private fun signIn(carriedOver: Double) {
        // A random six-digit suffix gives each sign-in its own line and its own plan and spec ids,
        // so the second sign-in in a test never reuses the first line's state.
        val msisdn = "0470" + (100000..999999).random()
        val spec = Spec("PLAN" + msisdn.takeLast(6), "Go Flex", "Post-Paid Mobile").also { host.state.specs[it.id] = it }
        host.state.subscriptions[msisdn] = Subscription(msisdn, spec, 20.0)
        val plan = UsagePlan("JUMP" + msisdn.takeLast(6), "Go Flex").also { host.server.usage.plans[it.id] = it }
        // The usage period ends ten days ahead: 10 × 86,400,000 ms added to now.
        host.server.usage.lines[msisdn] = UsageLine(msisdn, plan, System.currentTimeMillis() + 10 * 86_400_000L).apply {
            bundles += UsageBundle("monetary", "Budget", "EUR", 20.0)
            carryOver += UsageBundle("monetary", "Carried over", "EUR", carriedOver)
        }
        // The order matters. Sign in for tokens, fetch the primary msisdn, switch to the new line,
        // then load the active user's details from the network, all before any use case is asked
        // about the line.
        runBlocking {
            host.signIn(host.customer("Bram", "Dubois", msisdn to "ACTIVE"))
            app.useCases.user.getPrimaryMsisdnUseCase.getPrimaryMsisdn(FetchPolicy.NETWORK_ONLY)
            app.setActiveMsisdn(msisdn)
            app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).unwrap().first()
        }
    }

    /**
     * Returns a new view model on each call, so the last check is answered by one built after the
     * second sign-in.
     */
    private fun viewModel() = app.useCases.usage.let {
        DataJumpViewModel(it.showDataJumpExperience, it.getDataJumpAmount, it.hasShownDataJumpExperience)
    }

    @Test
    fun shownOnceWhenTheCarryOverIsWithinTheConfiguredShare() = runBlocking {
        // 5 of 20 euro carried over: 25 %, within 10-50 %.
        signIn(carriedOver = 5.0)
        val viewModel = viewModel()
        assertEquals(true, viewModel.shouldShowOverlay(OverlayType.DataJump))

        // Seen: not again until the next billing period.
        viewModel.hasSeenDataJump()
        assertEquals(false, viewModel.shouldShowOverlay(OverlayType.DataJump))

        // 15 of 20 euro: 75 %, beyond the share.
        signIn(carriedOver = 15.0)
        assertEquals(false, viewModel().shouldShowOverlay(OverlayType.DataJump))
    }
}
