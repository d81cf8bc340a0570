package co.selrania.base.more

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.more.barring.limits.OutOfBundleLimitViewModel
import co.selrania.base.more.darktheme.DarkThemeSetting
import co.selrania.base.more.darktheme.DarkThemeSettingViewModel
import co.selrania.base.more.mobilelines.MobileLineOverviewViewModel
import co.selrania.base.more.personalinfo.PersonalInfoViewModel
import co.selrania.base.more.siminfo.SimInfoViewModel
import co.selrania.base.data.models.customer.SimCard
import co.selrania.standin.Spec
import co.selrania.standin.contactEmails
import co.selrania.standin.simCards
import co.selrania.standin.Subscription
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.usage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings of the More tab, each as its screen's view model runs it against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {

    private val host = AppOnStandIn()
    private val context = RuntimeEnvironment.getApplication()

    private fun msisdn() = "0470" + (100000..999999).random()

    /**
     * Signs in as a new customer with these lines, the holder of their contract (the sign-in service
     * grants the holder the sales scope); the app loads the user as its start does.
     */
    private suspend fun signIn(firstName: String, vararg msisdns: String) {
        msisdns.forEach { msisdn ->
            val plan = Spec("PLAN" + msisdn.takeLast(6), "Go Light", "Post-Paid Mobile").also { host.state.specs[it.id] = it }
            host.state.subscriptions[msisdn] = Subscription(msisdn, plan, 20.0)
            val usagePlan = UsagePlan("USE" + msisdn.takeLast(6), "Go Light").apply { outOfBundleLimits += listOf(0, 10, 20, 50) }
            host.server.usage.plans[usagePlan.id] = usagePlan
            host.server.usage.lines[msisdn] = UsageLine(msisdn, usagePlan, System.currentTimeMillis() + 86_400_000)
        }
        host.signIn(host.customer(firstName, "Maes", *msisdns.map { it to "ACTIVE" }.toTypedArray()))
        host.app.tokenManager.tokens = host.app.tokenManager.tokens!!.let { it.copy(scope = it.scope + " sales ") }
        host.app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).unwrap().first()
    }

    /** Runs what the view models posted to the main thread until [done] holds (10 s at most). */
    private fun awaitMain(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun switchTheActiveLine() = runBlocking {
        val first = msisdn()
        val second = msisdn()
        signIn("Ann", first, second)
        val viewModel = MobileLineOverviewViewModel(host.app.dataProviders.mobileLines)

        viewModel.refreshMobileLines()
        awaitMain { viewModel.state.value is MobileLineOverviewViewModel.State.Success }
        val lines = (viewModel.state.value as MobileLineOverviewViewModel.State.Success)
        assertEquals(2, lines.mobileLines.size)
        assertEquals(first, lines.activeLine.msisdn)

        viewModel.switchToMobileLine(lines.mobileLines.first { it.msisdn == second })
        assertEquals(second, host.app.dataProviders.mobileLines.getActiveLine().unwrap().first().msisdn)
    }

    @Test
    fun changeTheEmailAddress() = runBlocking {
        val msisdn = msisdn()
        signIn("Lien", msisdn)
        host.app.repositories.user.getPrimaryUserDetails(FetchPolicy.NETWORK_ONLY).unwrap().first()
        val viewModel = PersonalInfoViewModel(host.app.repositories.user, CorePrefsManager(context))

        viewModel.updateEmailAddress("lien@example.com")
        awaitMain { viewModel.state.value is PersonalInfoViewModel.State.Success.UpdateSuccess }
        assertEquals("lien@example.com", (viewModel.state.value as PersonalInfoViewModel.State.Success).value.emailAddress)
        assertEquals("lien@example.com", host.server.contactEmails.values.single { it == "lien@example.com" })

        // an address the server refuses leaves the stored one
        viewModel.updateEmailAddress("lien@")
        awaitMain { viewModel.state.value is PersonalInfoViewModel.State.Error.UpdateError }
        assertEquals("lien@example.com", host.app.repositories.user.getPrimaryUser()!!.emailAddress)
    }

    @Test
    fun seeTheSimCardAndBlockIt() = runBlocking {
        val msisdn = msisdn()
        signIn("Tom", msisdn)
        val viewModel = SimInfoViewModel(host.app.repositories.user)
        var shownState: SimInfoViewModel.State? = null
        val screen = CoroutineScope(Dispatchers.IO).launch { viewModel.state.collect { shownState = it } }

        viewModel.refreshSimDetails()
        awaitMain { shownState is SimInfoViewModel.State.Success }
        val card = host.server.simCards.getValue(msisdn)
        val shown = (shownState as SimInfoViewModel.State.Success).simCard
        assertEquals(card.puk, shown.pukCode)
        assertEquals(SimCard.Status.Active, shown.status)

        assertEquals(null, viewModel.onBlockUnblockSimClick())
        assertEquals("SIM Card Lost", card.status)
        awaitMain { (shownState as SimInfoViewModel.State.Success).simCard.status == SimCard.Status.SimCardLost }
        // blocked, the same action unblocks it
        assertEquals(null, viewModel.onBlockUnblockSimClick())
        assertEquals("Active", card.status)
        screen.cancel()
    }

    @Test
    fun darkThemeIsKeptAndApplied() {
        DarkThemeSettingViewModel(CorePrefsManager(context)).onDarkThemeSettingClick(DarkThemeSetting.Dark)

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // a new start of the screen reads it back
        assertEquals(DarkThemeSetting.Dark, DarkThemeSettingViewModel(CorePrefsManager(context)).darkThemeSetting.value)
    }

    @Test
    fun setTheOutOfBundleBudgetCap() = runBlocking {
        val msisdn = msisdn()
        signIn("Jan", msisdn)
        val line = host.server.usage.lines.getValue(msisdn)
        val viewModel = OutOfBundleLimitViewModel(host.app.dataProviders.usageLimits)

        val state = viewModel.fetch().first()
        assertEquals(listOf(0, 10, 20, 50), state.limits)
        assertFalse(state.isEnabled)
        viewModel.onOutOfBundleLimitSwitched(true)
        viewModel.onOutOfBundleLimitClicked(20)
        assertTrue(viewModel.hasChanges())

        viewModel.saveChanges()
        awaitMain { line.outOfBundleLimit == 20 }
        assertEquals(true, line.outOfBundleLimitEnabled)
    }
}
