package co.selrania.base.more

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.more.barring.limits.OutOfBundleLimitViewModel
import co.selrania.base.more.barring.limits.PremiumServiceLimitViewModel
import co.selrania.base.more.darktheme.DarkThemeSetting
import co.selrania.base.more.darktheme.DarkThemeSettingViewModel
import co.selrania.base.more.mobilelines.MobileLineOverviewViewModel
import co.selrania.base.more.personalinfo.PersonalInfoViewModel
import co.selrania.base.more.siminfo.SimInfoViewModel
import co.selrania.base.data.models.customer.SimCard
import co.selrania.standin.Spec
import co.selrania.standin.contactEmails
import co.selrania.standin.payByMobile
import co.selrania.standin.PbmSubscription
import co.selrania.standin.PbmTransaction
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.more.paybymobile.PayByMobileViewModel
import java.time.LocalDate
import co.selrania.base.core.contacts.ContactsManager
import co.selrania.base.core.files.CachedFilesRepository
import co.selrania.base.data.models.voicemail.VoicemailSettings
import co.selrania.base.more.voicemail.messages.VoicemailMessagesViewModel
import co.selrania.base.more.voicemail.messages.model.VoicemailMessagesState
import co.selrania.base.more.voicemail.settings.VoicemailSettingsPINCodeState
import co.selrania.base.more.voicemail.settings.VoicemailSettingsState
import co.selrania.base.more.voicemail.settings.VoicemailSettingsViewModel
import co.selrania.standin.VoicemailBox
import co.selrania.standin.VoicemailState
import co.selrania.standin.voicemail
import kotlinx.coroutines.flow.StateFlow
import co.selrania.base.data.models.usagealert.UsageAlertChannelType
import co.selrania.base.more.usagealerts.UsageAlertViewModel
import co.selrania.base.more.usagealerts.channels.UsageAlertChannelViewModel
import co.selrania.standin.usageAlerts
import co.selrania.standin.privacyChoices
import co.selrania.standin.barring
import co.selrania.base.more.barring.BarringViewModel
import co.selrania.base.more.privacy.PrivacySettingViewModel
import co.selrania.base.data.models.customer.PrivacySetting
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import co.selrania.standin.simCards
import co.selrania.standin.fiveGOffers
import co.selrania.base.data.models.remoteconfig.RemoteConfigKeys
import co.selrania.base.data.models.fiveg.FiveGActivationStatus
import co.selrania.base.data.models.fiveg.FiveGStatus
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
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.appupdate.MyBaseAppUpdateManager
import co.selrania.base.core.permission.UserPermissionChecker
import co.selrania.base.data.repositories.MinimalAppVersionRepository
import co.selrania.base.domain.usecases.authentication.SignOutUseCase
import co.selrania.base.login.usecase.SignOutAppUseCase
import co.selrania.base.more.overview.MoreViewModel
import co.selrania.standin.signIn
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.After
import org.junit.Before
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.MOActivity
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.data.models.fiveg.FiveGActivation
import co.selrania.base.more.fiveg.FiveGActivationProgressUseCase
import co.selrania.base.more.fiveg.FiveGOverviewViewModel
import org.junit.Test
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings of the More tab, each as its screen's view model runs it against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {

    private val host = AppOnStandIn()
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Always ten characters: "0470" plus six random digits, for example "0470123456". The last six
     * digits name the seeded plans, such as PLAN123456 and USE123456.
     */
    private fun msisdn() = "0470" + (100000..999999).random()

    /**
     * Signs in as a new customer with these lines, the holder of their contract (the sign-in service
     * grants the holder the sales scope); the app loads the user as its start does.
     */
    private suspend fun signIn(firstName: String, vararg msisdns: String): String {
        // For each number, signIn seeds a Post-Paid spec, a subscription priced 20.0, a usage plan
        // offering out-of-bundle limits 0, 10, 20 and 50, and a usage line.
        msisdns.forEach { msisdn ->
            val plan = Spec("PLAN" + msisdn.takeLast(6), "Go Light", "Post-Paid Mobile").also { host.state.specs[it.id] = it }
            host.state.subscriptions[msisdn] = Subscription(msisdn, plan, 20.0)
            val usagePlan = UsagePlan("USE" + msisdn.takeLast(6), "Go Light").apply { outOfBundleLimits += listOf(0, 10, 20, 50) }
            host.server.usage.plans[usagePlan.id] = usagePlan
            // The line's third argument is set 86,400,000 ms (one day) past the current time.
            host.server.usage.lines[msisdn] = UsageLine(msisdn, usagePlan, System.currentTimeMillis() + 86_400_000)
        }
        // host.customer creates a customer holding every number with status ACTIVE and returns the
        // username that signIn uses.
        val username = host.customer(firstName, "Maes", *msisdns.map { it to "ACTIVE" }.toTypedArray())
        host.signIn(username)
        // The !! requires signIn to have stored tokens. "sales" is appended with a space on each
        // side, so it stays a separate word whatever the scope ends with.
        host.app.tokenManager.tokens = host.app.tokenManager.tokens!!.let { it.copy(scope = it.scope + " sales ") }
        host.app.repositories.user.getActiveUserDetails(FetchPolicy.NETWORK_ONLY).unwrap().first()
        return username
    }

    @Before
    fun startKoinAsTheAppDoes() {
        // stopKoin runs first because Koin refuses to start while a context is still running, for
        // instance one left by a failed test.
        stopKoin()
        startKoin { modules(module { single { host.app.repositories.user }; single { host.app.session } }) }
    }

    @After
    fun stopKoinAgain() = stopKoin()

    /** The More tab's view model, with the app's update check on [updates] and its sign-out. */
    private fun moreViewModel(updates: FakeAppUpdateManager = FakeAppUpdateManager(context)) = MoreViewModel(
        host.app.dataProviders.mobileLines,
        UserPermissionChecker(host.app.repositories.user, host.app.dataProviders.mobileLines),
        host.app.dataProviders.fiveG,
        MyBaseAppUpdateManager(MinimalAppVersionRepository(host.app), updates),
        SignOutAppUseCase(SignOutUseCase(host.app, host.app.api.oidc, host.app.tokenManager), MyBaseAnalyticsEnvironment(context), AlertManager()),
    )

    /** Runs what the view models posted to the main thread until [done] holds (10 s at most). */
    private fun awaitMain(done: () -> Boolean) {
        // Ten seconds at most. Unlike the loop itself, the assertion at the end makes a timeout
        // fail right here.
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // on failure, the last exception the app logged tells why
        assertTrue(com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordedExceptions.lastOrNull()?.let { "$it at ${it.stackTrace.take(4)}" }, done())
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
        // single fails unless exactly one stored address equals the new one.
        assertEquals("lien@example.com", host.server.contactEmails.values.single { it == "lien@example.com" })

        // an address the server refuses leaves the stored one
        viewModel.updateEmailAddress("lien@")
        awaitMain { viewModel.state.value is PersonalInfoViewModel.State.Error.UpdateError }
        // The !! requires a primary user to still be stored after the refused update.
        assertEquals("lien@example.com", host.app.repositories.user.getPrimaryUser()!!.emailAddress)
    }

    @Test
    fun seeTheSimCardAndBlockIt() = runBlocking {
        val msisdn = msisdn()
        signIn("Tom", msisdn)
        val viewModel = SimInfoViewModel(host.app.repositories.user)
        var shownState: SimInfoViewModel.State? = null
        // The collector keeps only the latest state in shownState. The waits below poll that
        // variable.
        val screen = CoroutineScope(Dispatchers.IO).launch { viewModel.state.collect { shownState = it } }

        viewModel.refreshSimDetails()
        awaitMain { shownState is SimInfoViewModel.State.Success }
        val card = host.server.simCards.getValue(msisdn)
        val shown = (shownState as SimInfoViewModel.State.Success).simCard
        assertEquals(card.puk, shown.pukCode)
        assertEquals(SimCard.Status.Active, shown.status)

        assertEquals(null, viewModel.onBlockUnblockSimClick())
        assertEquals("SIM Card Lost", card.status)
        // The screen's state catches up with the server's "SIM Card Lost" only after a refresh,
        // hence the wait.
        awaitMain { (shownState as SimInfoViewModel.State.Success).simCard.status == SimCard.Status.SimCardLost }
        // blocked, the same action unblocks it
        assertEquals(null, viewModel.onBlockUnblockSimClick())
        assertEquals("Active", card.status)
        screen.cancel()
    }

    @Test
    fun darkThemeIsKeptAndApplied() {
        // Choosing Dark both stores the choice and sets the default night mode to MODE_NIGHT_YES.
        DarkThemeSettingViewModel(CorePrefsManager(context)).onDarkThemeSettingClick(DarkThemeSetting.Dark)
        try {
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // a new start of the screen reads it back, and a new start of the app applies it
            assertEquals(DarkThemeSetting.Dark, DarkThemeSettingViewModel(CorePrefsManager(context)).darkThemeSetting.value)
            // Resetting the mode and rerunning the application's onCreate shows that the app's
            // start reapplies the stored choice.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            context.onCreate()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            // The night mode is process-wide, so it is reset even when an assertion fails, keeping
            // later tests on the system default.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun setThePremiumServiceLimit() = runBlocking {
        val msisdn = msisdn()
        signIn("Kato", msisdn)
        // The test starts from a disabled premium-service limit, so enabling it with a value is
        // visible in the line.
        val line = host.server.usage.lines.getValue(msisdn).apply { premiumServiceLimitEnabled = false }
        val viewModel = PremiumServiceLimitViewModel(host.app.dataProviders.usageLimits)
        var updated: GenericState<Int>? = null
        val screen = CoroutineScope(Dispatchers.IO).launch { viewModel.updateState.collect { updated = it } }

        // Setting 30 both enables the limit and stores the value on the line.
        viewModel.onPremiumServiceLimitChanged(30)
        awaitMain { updated is GenericState.Success }
        assertEquals(true to 30, line.premiumServiceLimitEnabled to line.premiumServiceLimit)
        // the screen reads the limits again
        awaitMain { (viewModel.viewState.let { runBlocking { it.first() } } as? GenericState.Success)?.value?.premiumServiceLimit == 30 }

        // with the out-of-bundle limit on at 20, a premium-service limit above it isn't sent
        line.outOfBundleLimitEnabled = true
        // Out-of-bundle limit 20 with the premium-service limit at 30 already: the 50 asked for
        // next exceeds 20.
        line.outOfBundleLimit = 20
        viewModel.onPremiumServiceLimitChanged(50)
        awaitMain { updated is GenericState.Error }
        // The refused 50 leaves the line at the 30 saved before.
        assertEquals(30, line.premiumServiceLimit)
        screen.cancel()
    }

    @Test
    fun fiveGEligibilityAndActivation() = runBlocking {
        val msisdn = msisdn()
        signIn("Rune", msisdn)
        host.state.specs["VASP0001"] = Spec("VASP0001", "5G", "Option")
        host.server.fiveGOffers[msisdn] = "VASP0001"
        // a pending activation is asked of the server again once its last check is this old (ms)
        host.remoteConfig.values[RemoteConfigKeys.Intervals.FiveGActivationCheck] = "1"
        val fiveG = host.app.dataProviders.fiveG
        val checker = UserPermissionChecker(host.app.repositories.user, host.app.dataProviders.mobileLines)
        val analytics = MyBaseAnalytics(MyBaseAnalyticsEnvironment(context))
        val viewModel = FiveGOverviewViewModel(fiveG, FiveGActivationProgressUseCase(fiveG, AlertManager(), checker, analytics))
        var progress: FiveGActivation? = null
        val screen = CoroutineScope(Dispatchers.IO).launch { viewModel.activationProcessState.collect { progress = it } }

        viewModel.refresh()
        // refresh loads the 5G overview, and the wait ends when its status is ELIGIBLE.
        awaitMain { (viewModel.viewState.let { runBlocking { it.first() } } as? GenericState.Success)?.value?.status == FiveGStatus.ELIGIBLE }
        // activate returns true once the option's order has been started.
        assertTrue(viewModel.activate())
        // the option is ordered; the pending activation is checked again (10 s later at the least: the main
        // looper's clock is moved on), found done and acknowledged
        awaitMain { ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); progress?.status == FiveGActivationStatus.SUCCESS }
        // After the activation, the subscription's options contain exactly the 5G spec.
        assertEquals(listOf("VASP0001"), host.state.subscriptions.getValue(msisdn).options.map { it.spec.id })
        // Once acknowledged, the activation status read from the data provider drops back to NONE.
        awaitMain { runBlocking { fiveG.getActivationStatus().unwrap().first().status } == FiveGActivationStatus.NONE }
        screen.cancel()
    }

    @Test
    fun theMenuOffers5GAndTellsOfAnAppUpdate() = runBlocking {
        val msisdn = msisdn()
        signIn("Lotte", msisdn)
        host.server.fiveGOffers[msisdn] = "VASP0001"
        // setUpdateAvailable(2) makes the fake update manager report an update to version code 2.
        val viewModel = moreViewModel(FakeAppUpdateManager(context).apply { setUpdateAvailable(2) })

        viewModel.refreshMoreMenu()
        awaitMain { viewModel.state.value is MoreViewModel.State.Success }
        val menu = viewModel.state.value as MoreViewModel.State.Success
        assertTrue(menu.isEligibleForFiveG)
        assertTrue(menu.isAppUpdateAvailable)
    }

    @Test
    fun logOut() = runBlocking {
        val username = signIn("Jens", msisdn())

        // logOut returns null on success. Tokens and the stored primary user are then cleared.
        assertEquals(null, moreViewModel().logOut())
        assertEquals(null, host.app.tokenManager.tokens)
        assertEquals(null, host.app.repositories.user.getPrimaryUser())
        // the sign-in service no longer takes the refresh token
        assertFalse(username in host.server.signIn.refreshTokens.values)
    }

    @Test
    fun payByMobilePurchasesSubscriptionsAndCancel() = runBlocking {
        val msisdn = msisdn()
        signIn("Els", msisdn)
        val pbm = host.server.payByMobile
        // Company 7's name and support address. The subscription details below read the name from
        // here.
        pbm.companies[7] = "Games Co" to "help@games.example"
        val nextMonth = LocalDate.now().plusMonths(1).toString()
        // An active subscription ending next month, and beside it an old one marked EXPIRED.
        val active = PbmSubscription(7, "GAME1", "SKU1", "4.99", "2026-01-01", nextMonth)
        pbm.subscriptions[msisdn] = mutableListOf(active, PbmSubscription(7, "GAME0", "SKU0", "1.99", "2025-01-01", "2025-02-01", "EXPIRED"))
        // Six purchases dated the 2nd of months 1 to 6, e.g. index 0 gives "2026-01-02T10:00:00Z".
        // it + 1 stays one digit, so each month keeps its leading zero.
        pbm.transactions[msisdn] = MutableList(6) { PbmTransaction(7, "GAME1", "Level $it", "0.99", "2026-0${it + 1}-02T10:00:00Z") }
        val viewModel = PayByMobileViewModel(host.app.dataProviders.payByMobile)

        // No load call is made here, so this wait relies on the view model fetching the overview
        // by itself.
        awaitMain { viewModel.overviewState is GenericState.Success }
        val overview = (viewModel.overviewState as GenericState.Success).value
        // the expired subscription is left out; five purchases shown, the sixth behind "more"
        assertEquals(listOf("GAME1"), overview.subscriptions.map { it.serviceId })
        assertEquals(5, overview.recentTransactions.size)
        assertEquals(6, overview.allTransactions.size)
        assertTrue(overview.hasManyTransactions)

        val subscription = overview.subscriptions.single()
        viewModel.fetchSubscriptionDetails(subscription)
        // Detail states are kept per subscription, so the wait polls the entry for this one.
        awaitMain { viewModel.subscriptionDetailsStates[subscription] is GenericState.Success }
        assertEquals("Games Co", (viewModel.subscriptionDetailsStates[subscription] as GenericState.Success).value.companyName)

        viewModel.cancelSubscription(subscription)
        awaitMain { viewModel.cancelState is GenericState.Success }
        assertEquals("CANCELLED", active.status)
        // the overview is read again: the subscription still runs to its end date, no longer active
        awaitMain { (viewModel.overviewState as? GenericState.Success)?.value?.subscriptions?.singleOrNull()?.status == "CANCELLED" }
    }

    /** Signs in as [firstName] on the line [msisdn] and opens the barring screen's view model, its settings read. */
    private suspend fun barringScreen(firstName: String, msisdn: String): BarringViewModel {
        // The barring screen reads barring settings, usage limits and pay-by-mobile from the app's
        // data providers.
        signIn(firstName, msisdn)
        val providers = host.app.dataProviders
        val viewModel = BarringViewModel(providers.barring, providers.usageLimits, providers.payByMobile)
        viewModel.refreshBarringSettings()
        awaitMain { viewModel.state.value is BarringViewModel.State.Success }
        return viewModel
    }

    @Test
    fun barPremiumNumbersPerGroup() = runBlocking {
        val msisdn = msisdn()
        val viewModel = barringScreen("Wout", msisdn)
        val overview = (viewModel.state.value as BarringViewModel.State.Success).data
        // ALL stands alone, while the premium settings form one group.
        assertEquals(listOf("ALL"), overview.settings.map { it.id })
        assertEquals(listOf("PREM_ALL", "PREM_GAMES"), overview.settingGroups.single { it.settings.any { s -> s.id == "PREM_ALL" } }.settings.map { it.id })

        // PREM_GAMES is barred first, so the next change has something to unbar.
        viewModel.setBarringSetting("PREM_GAMES", true)
        // barring all premium numbers unbars the exclusive games setting
        val changed = viewModel.setBarringSetting("PREM_ALL", true)
        assertTrue(changed.hasPendingChanges)
        // After PREM_ALL is barred, the group reads PREM_ALL barred and PREM_GAMES not.
        assertEquals(listOf(true, false), changed.settingGroups.flatMap { it.settings }.filter { it.id.startsWith("PREM") }.map { it.isBarred })

        viewModel.saveBarringSettings()
        val stored = host.server.barring.getValue(msisdn).associate { it.id to it.barred }
        assertEquals(mapOf("ALL" to false, "PREM_ALL" to true, "PREM_GAMES" to false, "PBM" to false), stored)
    }

    @Test
    fun barringAllServicesLocksEveryOtherSetting() = runBlocking {
        val viewModel = barringScreen("Bram", msisdn())

        // Barring ALL leaves every grouped setting disabled, as the next assertion checks.
        val locked = viewModel.setBarringSetting("ALL", true)
        assertTrue(locked.settings.single().isBarred)
        assertTrue(locked.settingGroups.flatMap { it.settings }.none { it.isEnabled })
        // unbarring a setting leaves its exclusive partner as it was
        viewModel.setBarringSetting("ALL", false)
        viewModel.setBarringSetting("PREM_ALL", true)
        val after = viewModel.setBarringSetting("PREM_ALL", false).settingGroups.flatMap { it.settings }
        assertEquals(listOf(false, false), after.filter { it.id.startsWith("PREM") }.map { it.isBarred })
        // PREM_ALL is barred and unbarred again, which brings everything back to the read values,
        // so nothing is pending.
        assertFalse(viewModel.hasPendingChanges)
    }

    @Test
    fun voicemailEmailNotificationNeedsAnAddress() = runBlocking {
        val msisdn = msisdn()
        signIn("Sam", msisdn)
        // A fresh voicemail box for this number. before keeps its settings to compare after the
        // failed save.
        val box = VoicemailBox().also { host.server.voicemail[msisdn] = it }
        val before = box.settings
        val viewModel = VoicemailSettingsViewModel(host.app.dataProviders.voicemail)
        var form: VoicemailSettingsState? = null
        val screen = CoroutineScope(Dispatchers.IO).launch { viewModel.formState.collect { form = it } }
        viewModel.fetchSettings()
        awaitMain { form is VoicemailSettingsState.Fetched }

        // Email notification is switched on while the box has no email address.
        viewModel.onEmailNotificationChanged(true)
        awaitMain { (form as? VoicemailSettingsState.Success)?.value?.emailNotification == true }
        viewModel.onSubmit()
        // The submit ends in UpdateFailed, and the comparison below checks that the box's settings
        // are unchanged.
        awaitMain { form is VoicemailSettingsState.UpdateFailed }
        assertEquals(before, box.settings)
        screen.cancel()
    }

    @Test
    fun voicemailSettingsWithAMalformedAddressCannotBeSaved() = runBlocking {
        val msisdn = msisdn()
        signIn("Sam", msisdn)
        host.server.voicemail[msisdn] = VoicemailBox()
        val viewModel = VoicemailSettingsViewModel(host.app.dataProviders.voicemail)
        var form: VoicemailSettingsState? = null
        val screen = CoroutineScope(Dispatchers.IO).launch { viewModel.formState.collect { form = it } }
        viewModel.fetchSettings()
        awaitMain { form is VoicemailSettingsState.Fetched }

        // A malformed address, then another language: the form still can't be saved.
        viewModel.onEmailNotificationChanged(true)
        // Each change is awaited in turn, so the form's states don't overtake one another.
        awaitMain { form is VoicemailSettingsState.EmailNotificationChanged }
        // A malformed address, passed with false as the second argument.
        viewModel.onEmailAddressChanged("sam@", false)
        awaitMain { form is VoicemailSettingsState.EmailAddressChanged }
        viewModel.onLanguageChanged(VoicemailSettings.Language.FR)
        awaitMain { form is VoicemailSettingsState.LanguageChanged }
        // Changing the language afterwards still gives canSubmit false, so the malformed address
        // keeps blocking the save.
        assertFalse((form as VoicemailSettingsState.LanguageChanged).canSubmit)
        screen.cancel()
    }
}
