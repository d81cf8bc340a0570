package co.selrania.base.freedataday

import android.os.Looper
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.freedataday.countdown.FddCountdownState
import co.selrania.base.freedataday.countdown.FddCountdownViewModel
import co.selrania.base.freedataday.live.FddLiveState
import co.selrania.base.freedataday.live.FddLiveViewModel
import co.selrania.base.overlay.OverlayType
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The free data day overlays as their view models get them from the app's free data day data (the
 * remote config's day, time and plans) for a user signed in on the stand-in: the countdown the day
 * before, the live overlay on the day, neither for a plan that has no free data day.
 */
@RunWith(RobolectricTestRunner::class)
class FreeDataDayTest {

    private val host = AppOnStandIn()
    private val app = host.app
    private val config = host.remoteConfig.values

    private fun signIn(): String {
        val msisdn = "0470" + (100000..999999).random()
        val spec = Spec("PLAN" + msisdn.takeLast(6), "Go Light", "Post-Paid Mobile").also { host.state.specs[it.id] = it }
        host.state.subscriptions[msisdn] = Subscription(msisdn, spec, 20.0)
        return runBlocking {
            host.signIn(host.customer("Lotte", "Mertens", msisdn to "ACTIVE"))
            app.useCases.user.getPrimaryMsisdnUseCase.getPrimaryMsisdn(FetchPolicy.NETWORK_ONLY)
            app.setActiveMsisdn(msisdn)
            app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).unwrap().first().tariffPlanId!!
        }
    }

    /** The free data day on the day of [daysFromNow] (UTC) at [time], for the plans given. */
    private fun configure(daysFromNow: Int, time: String, plans: List<String>) {
        val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { add(Calendar.DAY_OF_MONTH, daysFromNow) }
        config[RemoteConfigKeys.FreeDataDay.DayOfMonth] = day.get(Calendar.DAY_OF_MONTH).toString()
        config[RemoteConfigKeys.FreeDataDay.TimeOfDay] = time
        config[RemoteConfigKeys.FreeDataDay.EligiblePlans] = plans.joinToString(",", "[", "]") { "\"$it\"" }
        config[RemoteConfigKeys.FreeDataDay.CountdownOverlayEnabled] = "true"
        config[RemoteConfigKeys.FreeDataDay.OngoingOverlayEnabled] = "true"
        config[RemoteConfigKeys.DynamicImages.FddOngoing] = "[]"
    }

    private fun <T> awaitOnMain(read: () -> GenericState<T>): GenericState<T> {
        val until = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = read()
            if (state !is GenericState.Loading || System.currentTimeMillis() > until) return state
            Thread.sleep(20)
        }
    }

    private fun countdown(): GenericState<FddCountdownState> {
        val viewModel = FddCountdownViewModel(FddManager(app.dataProviders.freeDataDay).apply { refresh() })
        var state: GenericState<FddCountdownState> = GenericState.Loading()
        val job = app.target.clientScope.launch { viewModel.viewState.collect { state = it } }
        viewModel.fetch(shouldAskConsentForFDDReminder = true)
        return awaitOnMain { state }.also { job.cancel() }
    }

    @Test
    fun countdownTheDayBeforeLiveOnTheDayNoneWithoutTheOffer() {
        val plan = signIn()

        // Tomorrow at noon: the countdown to its start, and the reminder's consent asked.
        configure(1, "12:00", listOf(plan))
        val upcoming = countdown()
        assertTrue("$upcoming", upcoming is GenericState.Success)
        val start = (upcoming as GenericState.Success).value
        assertTrue(start.askConsentForNotification)
        assertTrue(start.freeDataDayStart!! in System.currentTimeMillis()..System.currentTimeMillis() + 2 * 86_400_000L)

        // Today since midnight: the live overlay, greeting the user.
        configure(0, "00:00", listOf(plan))
        val live = FddLiveViewModel(FddManager(app.dataProviders.freeDataDay).apply { refresh() }, app.repositories.user)
        live.fetch(shouldAskConsentForFDDReminder = false)
        val shown = awaitOnMain { live.state }
        assertEquals(FddLiveState("Lotte", null, false), (shown as GenericState.Success).value)

        // A plan without the free data day gets no overlay.
        configure(1, "12:00", listOf("SOME_OTHER_PLAN"))
        assertTrue(countdown() is GenericState.Error)
    }

    @Test
    fun noOverlayWhenTheFreeDataDayCannotBeKnown() {
        // A customer with no mobile line: the free data day needs the active line, so it fails.
        runBlocking { host.signIn(host.customer("Lotte", "Mertens")) }
        configure(1, "12:00", listOf("SOME_PLAN"))
        var answer: Boolean? = null
        val job = app.target.clientScope.launch {
            answer = FddManager(app.dataProviders.freeDataDay).shouldShowOverlay(OverlayType.FreeDataDay.Countdown)
        }
        repeat(500) {
            if (answer == null) Thread.sleep(20).also { shadowOf(Looper.getMainLooper()).idle() }
        }
        job.cancel()
        assertEquals(false, answer)
    }
}
