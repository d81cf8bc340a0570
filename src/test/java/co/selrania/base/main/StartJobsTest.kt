package co.selrania.base.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.MyBaseApp
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.api.NetworkResult
import co.selrania.base.core.app.ApplicationExtensions
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.core.data.DataSyncManager
import co.selrania.base.domain.dataproviders.NotificationCategory
import co.selrania.base.onboarding.OnboardingScreenIds
import co.selrania.base.onboarding.launch.WelcomeV2OverlayFragment
import co.selrania.base.core.appupdate.MyBaseAppUpdateManager
import co.selrania.base.core.featureflag.flag.LocalFeatureFlag
import co.selrania.base.core.featureflag.provider.DexterFeatureFlagProvider
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.login.terms.PrivacyManager
import co.selrania.base.login.terms.TermsActivity
import co.selrania.base.login.view.LoginActivity
import co.selrania.base.notifications.NotificationPrefsManager
import co.selrania.base.maintenance.MaintenanceActivity
import co.selrania.base.mobileonboarding.MOActivity
import co.selrania.base.mobileonboarding.MOStartDestination
import co.selrania.base.core.util.myBaseJson
import co.selrania.dexter.FeatureFlagActivity
import co.selrania.dexter.Dexter
import co.selrania.dexter.InitContentProvider
import androidx.work.testing.WorkManagerTestInitHelper
import co.selrania.standin.Customer
import co.selrania.standin.Line
import co.selrania.standin.SimCardState
import co.selrania.standin.simCards
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.customers
import co.selrania.standin.networkMsisdn
import co.selrania.standin.repositories
import co.selrania.standin.signIn
import co.selrania.standin.contactEmails
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock

/**
 * The start's jobs, each through the real activities, with Koin started by the app's own
 * Application and every backend call going to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    private val application get() = RuntimeEnvironment.getApplication()
    private val console get() = FirebaseRemoteConfig.getInstance()
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Before
    fun pointAtStandIn() {
        System.setProperty(ApplicationExtensions.BACKEND_URL_PROPERTY, StandIn.server.baseUrl)
        publish(mapOf("outage_enabled" to "false", "flag_feature_mobile_onboarding" to "true"))
    }

    @After
    fun stop() {
        // The PID flag, which two logins here turn on, is off again for the tests that follow.
        console.publish(mapOf("flag_feature_pid" to null))
        stopKoin()
    }

    private fun publish(values: Map<String, String?>) {
        console.publish(values)
        idle(1)
    }

    /** Lets the main looper and the work off it run for [steps] fifths of a second. */
    private fun idle(steps: Int = 12) = repeat(steps) {
        Thread.sleep(200)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The activity the app started last, started in turn. */
    private fun next(): Activity {
        val intent = shadowOf(application).nextStartedActivity ?: error("no activity started")
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    private fun nextStarted(): String? = shadowOf(application).nextStartedActivity?.component?.className

    /**
     * A customer of the stand-in who holds the contract of an active line on a plan of [planCategory]
     * ("PrePaid Mobile", "Post-Paid Mobile"); returns the user name and the line.
     */
    private fun customer(planCategory: String = "PrePaid Mobile"): Pair<String, String> {
        val username = "Lore-${UUID.randomUUID()}"
        val msisdn = "0470${(100000..999999).random()}"
        val plan = Spec("PLAN" + msisdn.takeLast(6), "Go", planCategory).also { StandIn.server.repositories.specs[it.id] = it }
        StandIn.server.repositories.subscriptions[msisdn] = Subscription(msisdn, plan, 15.0)
        StandIn.server.customers[username] = Customer(username, "Lore", "Peeters").apply {
            lines += Line("32" + msisdn.drop(1), "Lore's line", "ACTIVE")
            scope = "openid sales profile"
        }
        return username to msisdn
    }

    /** The authorization URL of the app's sign-in page, as the login screen opens it. */
    private fun authorizationUrl(): String {
        val env = get<MyBaseApp>().api.oidc.environment
        return URLBuilder(env.authorizationEndpointUrl).apply {
            parameters.append("redirect_uri", env.redirectUrl)
            parameters.append("client_id", env.clientId)
            parameters.append("response_type", "code")
            parameters.append("state", UUID.randomUUID().toString())
        }.buildString()
    }

    /** Signs in on the sign-in page as [username]; the launch sync runs again. */
    private fun signIn(username: String = customer().first) = runBlocking {
        val app = get<MyBaseApp>()
        val code = Url(StandIn.signInInBrowser(authorizationUrl(), username)).parameters["code"]!!
        app.tokenManager.tokens = (app.api.oidc.fetchTokenFromCode(code) as NetworkResult.Success).body
        get<DataSyncManager>().syncOnLaunch()
    }

    /** The device's network: on mobile data, on Wi-Fi, or (null) none. */
    private fun onNetwork(transport: Int?) {
        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        transport?.let { shadowOf(capabilities).addTransportType(it) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Signed in and past the terms, the splash opens the main screen. */
    private fun startMain(username: String = customer().first): MainActivity {
        get<PrivacyManager>().hasTermsBeenAccepted = true
        signIn(username)
        start(SplashActivity::class.java)
        idle()
        return next() as MainActivity
    }

    private fun texts(activity: Activity) = texts(activity.window.decorView)

    /**
     * The app is started anew: what it stored stays, its Application starts again (Koin, the stored
     * tokens, the launch sync), and the launcher opens; returns the activity the splash opens.
     */
    private fun startAgain(): Activity {
        application.onCreate()
        start(SplashActivity::class.java)
        idle()
        return next()
    }

    /** Taps the Compose element that shows [text] or holds it. */
    private fun tapCompose(activity: Activity, text: String) {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.OnClick) != null && texts(node).contains(text)) node
            else node.children.firstNotNullOfOrNull { find(it) }
        val node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("nothing to tap shows $text")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(2)
    }

    @Test
    fun signedOutTheSplashWelcomesThenAsksForTheTermsThenOpensTheOnboarding() {
        val splash = start(SplashActivity::class.java)
        idle()
        val welcome = application.getString(R.string.onboarding_welcome_title)
        assertTrue(texts(splash).contains(welcome))

        tapCompose(splash, application.getString(R.string.onboarding_welcome_button))
        val terms = next()
        assertTrue(terms is TermsActivity)
        assertTrue(terms.isFinishing.not())

        // Accepting the terms is kept, and the onboarding (on by the remote flag) opens.
        terms.findViewById<View>(R.id.bottomSubmissionRowButton).performClick()
        assertTrue(get<PrivacyManager>().hasTermsBeenAccepted)
        assertEquals(MOActivity::class.java.name, nextStarted())
        assertTrue(terms.isFinishing)
    }

    @Test
    fun signedInTheSplashOpensTheMainScreen() {
        val main = startMain()
        idle(4)
        assertEquals(R.id.usageOverview, main.navController.currentDestination?.id)
    }

    @Test
    fun anOngoingOutageShowsTheMaintenanceScreen() {
        // Messenger open at all hours, so the chat button shows whatever the time
        val messenger = "supportmethod_facebookmessenger"
        publish(mapOf(messenger to """{"label": {"en": "Chat", "fr": "Chat", "nl": "Chat"}, "description": {"day": {"en": "Open", "fr": "Ouvert", "nl": "Open"},
            "night": {"en": "Open", "fr": "Ouvert", "nl": "Open"}}, "dayTime": {"startTime": "00:00", "endTime": "23:59:59"},
            "enabledDay": true, "enabledNight": true, "enabledForLanguage": {"en": true, "fr": true, "nl": true}}"""))
        start(SplashActivity::class.java)
        publish(mapOf("outage_enabled" to "true", "outage_status" to "ongoing", "outage_title" to "Works tonight", "outage_message" to "Back by six"))
        idle(4)
        val maintenance = next()
        assertTrue(maintenance is MaintenanceActivity)
        idle(2)
        // the outage gives no CTA label: both buttons keep the layout's; the title stands above the body
        val buttons = listOf(R.string.maintenance_btn_call, R.string.maintenance_btn_chat).map { application.getString(it) }
        assertEquals(buttons + listOf("Works tonight", "Back by six"), texts(maintenance))
        publish(mapOf(messenger to null))
    }

    @Test
    fun aLocalFlagIsToggledInTheFeatureFlagScreen() {
        // the debug screen as Dexter starts it (only an activity the manifest names starts), then its feature flags
        shadowOf(application).checkActivities(true)
        Robolectric.setupContentProvider(InitContentProvider::class.java, "co.selrania.base.dexter") // as the process starts
        Dexter.getOrInit(application).showFullscreen()
        val dexter = next()
        idle(1)
        FromTheStart.tapIn(dexter.window.decorView, "Feature flags")
        val screen = next() as FeatureFlagActivity
        val provider = DexterFeatureFlagProvider(application)
        screen.findViewById<SwitchCompat>(R.id.btnSwitchGlobal).isChecked = true
        assertTrue(provider.isProviderEnabled())

        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val flag = LocalFeatureFlag.SlowDownAnimations
        val before = provider.isFeatureEnabled(flag)
        val row = RemoteFeatureFlag.values().size + flag.ordinal
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(android.widget.FrameLayout(screen), adapter.getItemViewType(row))
        adapter.bindViewHolder(holder, row)
        val item = holder.itemView
        assertEquals(flag.title, item.findViewById<TextView>(R.id.txtTitle).text.toString())
        item.performClick()
        assertFalse(before == provider.isFeatureEnabled(flag))
    }

    @Test
    fun logInOnMobileData() {
        // With the PID flag on, the customer is found from the identity the sign-in gives.
        publish(mapOf("flag_feature_pid" to "true"))
        val (_, msisdn) = customer()
        // The mobile network tells the sign-in service who is on the line.
        StandIn.server.networkMsisdn = "32" + msisdn.drop(1)
        onNetwork(NetworkCapabilities.TRANSPORT_CELLULAR)
        start(LoginActivity::class.java, Intent(application, LoginActivity::class.java).putExtra("redirect-after-login", LoginActivity.RedirectAfterLogin.App))
        FromTheStart.idleUntil { shadowOf(application).peekNextStartedActivity() != null }
        StandIn.server.networkMsisdn = null
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    /** Opens the login screen off the mobile network: it sends the user to the sign-in page. */
    private fun startLoginWithCredentials(
        intent: Intent = Intent(application, LoginActivity::class.java).putExtra("redirect-after-login", LoginActivity.RedirectAfterLogin.App)
    ): Pair<org.robolectric.android.controller.ActivityController<LoginActivity>, String> {
        onNetwork(NetworkCapabilities.TRANSPORT_WIFI)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        idle()
        val page = shadowOf(application).nextStartedActivity ?: error("no sign-in page opened")
        assertEquals(Intent.ACTION_VIEW, page.action)
        return login to page.data.toString()
    }

    /** The browser comes back from the sign-in page to the login screen with [redirect]. */
    private fun returnFromSignInPage(login: org.robolectric.android.controller.ActivityController<LoginActivity>, redirect: String) {
        login.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).resume()
        idle()
    }

    @Test
    fun logInWithCredentialsOnTheSignInPage() {
        val (login, page) = startLoginWithCredentials()
        returnFromSignInPage(login, StandIn.signInInBrowser(page, customer().first))
        assertEquals(MainActivity::class.java.name, nextStarted())
        assertTrue(login.get().isFinishing)
    }

    @Test
    fun theLoginErrors() {
        // No network at all: the login screen says so.
        onNetwork(null)
        val offline = start(LoginActivity::class.java, Intent(application, LoginActivity::class.java).putExtra("redirect-after-login", LoginActivity.RedirectAfterLogin.App))
        idle()
        assertTrue(texts(offline).contains(application.getString(R.string.login_error_connection_title)))

        // A customer with no mobile line can't be logged in.
        val (login, page) = startLoginWithCredentials()
        val username = "Jan-${UUID.randomUUID()}"
        StandIn.server.customers[username] = Customer(username, "Jan", "Claes")
        returnFromSignInPage(login, StandIn.signInInBrowser(page, username))
        assertTrue(texts(login.get()).contains(application.getString(R.string.login_error_generic_title)))
        assertEquals(null, nextStarted())

        // On mobile data, a number that no customer's identity holds: the app offers to create a profile.
        StandIn.server.networkMsisdn = "32499${(100000..999999).random()}"
        onNetwork(NetworkCapabilities.TRANSPORT_CELLULAR)
        val unlinked = start(LoginActivity::class.java, Intent(application, LoginActivity::class.java).putExtra("redirect-after-login", LoginActivity.RedirectAfterLogin.App))
        assertTrue(FromTheStart.idleUntil { texts(unlinked).contains(application.getString(R.string.login_error_msisdn_not_linked_to_pid_body)) })
        StandIn.server.networkMsisdn = null
        tapCompose(unlinked, application.getString(R.string.login_error_msisdn_not_linked_to_pid_cta))
        val profile = shadowOf(application).nextStartedActivity?.data.toString()
        assertTrue(profile, profile.contains("/create-profile?"))
    }

    @Test
    fun withNoActiveSimCardTheLoginAsksForTheActivationAndOpensIt() {
        publish(mapOf("flag_feature_pid" to "true"))
        val (username, msisdn) = customer()
        // Her only SIM card is still being activated.
        StandIn.server.simCards[msisdn] = SimCardState(msisdn).apply { status = "Activation in progress" }
        val (login, page) = startLoginWithCredentials()
        returnFromSignInPage(login, StandIn.signInInBrowser(page, username))
        val title = application.getString(R.string.login_error_earlylogin_title).replace("{{name}}", "Lore")
        FromTheStart.idleUntil { texts(login.get()).contains(title) }
        val shown = texts(login.get())
        listOf(
            title,
            application.getString(R.string.login_error_earlylogin_btn_activate),
            application.getString(R.string.login_error_earlylogin_btn_signout),
        ).forEach { assertTrue(shown.toString(), shown.contains(it)) }

        tapCompose(login.get(), application.getString(R.string.login_error_earlylogin_btn_activate))
        val activation = shadowOf(application).nextStartedActivity
        assertEquals(MOActivity::class.java.name, activation.component?.className)
        assertEquals(MOStartDestination.SimActivationSelection, myBaseJson.decodeFromString(MOStartDestination.serializer(), activation.getStringExtra("start-destination")!!))
    }

    @Test
    fun belowTheMinimalVersionTheUserIsToldToUpdate() {
        // The Play Store has a newer version; the remote config asks for a version above this one.
        val playStore = FakeAppUpdateManager(application).apply { setUpdateAvailable(2) }
        stopKoin()
        startKoin {
            androidContext(application)
            modules(MyBaseApplication.modules + module { single { MyBaseAppUpdateManager(get(), playStore) } })
        }
        publish(mapOf("minimal_app_version" to "99.0.0"))
        start(SplashActivity::class.java)
        // The app comes to the foreground: the update check runs.
        runBlocking { get<DataSyncManager>().syncOnForeground() }
        idle(4)
        assertTrue(playStore.isImmediateFlowVisible)
    }

    @Test
    fun theBottomNavigationSwitchesTabs() {
        val main = startMain(customer("PrePaid Mobile").first)
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNav)
        assertTrue(tabs.menu.findItem(R.id.topUpOverview).isVisible)
        tabs.selectedItemId = R.id.planOverview
        idle(2)
        assertEquals(R.id.planOverview, main.navController.currentDestination?.id)
        tabs.selectedItemId = R.id.moreOverview
        idle(2)
        assertEquals(R.id.moreOverview, main.navController.currentDestination?.id)
    }

    @Test
    fun aFeatureAlertShowsOnTheMainScreen() {
        publish(mapOf("active_banner" to "dark-theme"))
        val main = startMain()
        idle(6)
        assertTrue(texts(main).contains(application.getString(R.string.featurealert_darktheme_title)))
    }

    /**
     * The main screen of a customer past the first-use screens whose plan has free data days: it
     * asks for consent to the free data day reminder.
     */
    private fun askedForConsent(): MainActivity {
        val (username, msisdn) = customer()
        publish(mapOf("fdd_eligible_plans" to "[\"PLAN${msisdn.takeLast(6)}\"]"))
        CorePrefsManager(application).seenOnboardingScreens += OnboardingScreenIds.USAGE_OVERVIEW
        val main = startMain(username)
        idle(4)
        assertTrue(texts(main).contains(application.getString(R.string.freedataday_notification_overlay_title)))
        return main
    }

    @Test
    fun notificationConsentIsGiven() {
        val main = askedForConsent()
        tapCompose(main, application.getString(R.string.freedataday_notification_overlay_btn_primary))
        val prefs = get<NotificationPrefsManager>()
        assertEquals(setOf(NotificationCategory.FreeDataDayReminder.id), prefs.notificationConsents)
        // The system asks for the permission to notify.
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun notificationConsentIsRefused() {
        val main = askedForConsent()
        tapCompose(main, application.getString(R.string.freedataday_notification_overlay_btn_secondary))
        val prefs = get<NotificationPrefsManager>()
        assertEquals(setOf(NotificationCategory.FreeDataDayReminder.id), prefs.notificationConsentsRequested)
        assertTrue(prefs.notificationConsents.isEmpty())
    }

    @Test
    fun aSecondStartOpensTheLoginSignedOutAndTheMainScreenSignedIn() {
        publish(mapOf("flag_feature_mobile_onboarding" to "false"))
        // What the first start left: the welcome seen, the terms accepted.
        CorePrefsManager(application).seenOnboardingScreens += WelcomeV2OverlayFragment.ID
        get<PrivacyManager>().hasTermsBeenAccepted = true

        // Started again signed out, the app goes straight to the login.
        onNetwork(null)
        assertTrue(startAgain() is LoginActivity)
        // Signed in, the app started again opens the main screen (and schedules the free data day
        // reminders: WorkManager is started as androidx.startup's provider does on a device, which
        // Robolectric doesn't run).
        WorkManagerTestInitHelper.initializeTestWorkManager(application)
        signIn()
        assertTrue(startAgain() is MainActivity)
    }

    @Test
    fun signedOutTheSplashOpensTheLoginBeforeItIsClosed() {
        publish(mapOf("flag_feature_mobile_onboarding" to "false"))
        CorePrefsManager(application).seenOnboardingScreens += WelcomeV2OverlayFragment.ID
        get<PrivacyManager>().hasTermsBeenAccepted = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()

        // The main thread runs a task at a time (the clock moved on to a task due within two
        // seconds), and the splash is destroyed as soon as it finishes, as a device soon does.
        val looper = shadowOf(Looper.getMainLooper())
        var waits = 0
        while (!splash.get().isFinishing && waits < 1_000) {
            val next = looper.nextScheduledTaskTime.toMillis() - SystemClock.uptimeMillis()
            when {
                !looper.isIdle -> looper.runOneTask()
                looper.nextScheduledTaskTime != Duration.ZERO && next <= 2_000 -> ShadowSystemClock.advanceBy(Duration.ofMillis(next))
                else -> Thread.sleep(20).also { waits++ }
            }
        }
        assertTrue(splash.get().isFinishing)
        splash.pause().stop().destroy()
        idle()
        assertEquals(LoginActivity::class.java.name, nextStarted())
    }

    @Test
    fun anEndedSessionIsToldExpiredAndTheUserLogsInAgain() {
        val (username, _) = customer()
        val main = startMain(username)
        // The sign-in service ends the session; the app comes back to the foreground: its calls are
        // refused, the refresh too.
        StandIn.server.signIn.endSession(username)
        runBlocking { get<DataSyncManager>().syncOnForeground() }
        idle(4)
        assertTrue(texts(main).contains(application.getString(R.string.login_error_sessionexpired_title)))

        shadowOf(application).clearNextStartedActivities()
        main.findViewById<View>(R.id.btnPrimary).performClick()
        assertTrue(main.isFinishing)
        // The login screen opens and sends the user to the sign-in page; signed in again, the main screen opens.
        val (login, page) = startLoginWithCredentials(shadowOf(application).nextStartedActivity)
        returnFromSignInPage(login, StandIn.signInInBrowser(page, username))
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun aFirstUseOverlayShowsOnTheMainScreen() {
        // A customer whose email is on file (else the email collection comes first).
        val (username, _) = customer()
        StandIn.server.contactEmails[username] = "lore@example.com"
        val main = startMain(username)
        idle(4)
        assertTrue(texts(main).contains(application.getString(R.string.onboarding_firstuse_usage_title)))
    }
}
