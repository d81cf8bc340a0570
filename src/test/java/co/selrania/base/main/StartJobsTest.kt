package co.selrania.base.main

import android.app.Activity
import android.content.Intent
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
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.api.NetworkResult
import co.selrania.base.core.app.ApplicationExtensions
import co.selrania.base.core.data.DataSyncManager
import co.selrania.base.core.featureflag.flag.LocalFeatureFlag
import co.selrania.base.core.featureflag.provider.DexterFeatureFlagProvider
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.login.terms.PrivacyManager
import co.selrania.base.login.terms.TermsActivity
import co.selrania.base.login.view.LoginActivity
import co.selrania.base.maintenance.MaintenanceActivity
import co.selrania.base.mobileonboarding.MOActivity
import co.selrania.dexter.FeatureFlagActivity
import co.selrania.standin.Customer
import co.selrania.standin.Line
import co.selrania.standin.customers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.ktor.http.URLBuilder
import io.ktor.http.Url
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
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The start's jobs, each through the real activities, with Koin started by the app's own
 * Application (named in the manifest) and every backend call going to the stand-in.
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
    fun stop() = stopKoin()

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

    /** Signs in on the sign-in page as a customer with an active line; the launch sync runs again. */
    private fun signIn() = runBlocking {
        val username = "Lore-${UUID.randomUUID()}"
        StandIn.server.customers[username] = Customer(username, "Lore", "Peeters").apply {
            lines += Line("0470${(100000..999999).random()}", "Lore's line", "ACTIVE")
        }
        val app = get<MyBaseApp>()
        val env = app.api.oidc.environment
        val authorizationUrl = URLBuilder(env.authorizationEndpointUrl).apply {
            parameters.append("redirect_uri", env.redirectUrl)
            parameters.append("client_id", env.clientId)
            parameters.append("response_type", "code")
            parameters.append("state", UUID.randomUUID().toString())
        }.buildString()
        val code = Url(StandIn.signInInBrowser(authorizationUrl, username)).parameters["code"]!!
        app.tokenManager.tokens = (app.api.oidc.fetchTokenFromCode(code) as NetworkResult.Success).body
        get<DataSyncManager>().syncOnLaunch()
    }

    private fun texts(activity: Activity) = texts(activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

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

        // The welcome was seen and the terms accepted: the next start goes straight on, to login
        // while the onboarding is switched off.
        publish(mapOf("flag_feature_mobile_onboarding" to "false"))
        start(SplashActivity::class.java)
        idle()
        assertEquals(LoginActivity::class.java.name, nextStarted())
    }

    @Test
    fun signedInTheSplashOpensTheMainScreen() {
        get<PrivacyManager>().hasTermsBeenAccepted = true
        signIn()
        start(SplashActivity::class.java)
        idle()
        assertEquals(MainActivity::class.java.name, nextStarted())
    }

    @Test
    fun anOngoingOutageShowsTheMaintenanceScreen() {
        start(SplashActivity::class.java)
        publish(mapOf("outage_enabled" to "true", "outage_status" to "ongoing", "outage_title" to "Works tonight"))
        idle(4)
        assertEquals(MaintenanceActivity::class.java.name, nextStarted())
    }

    @Test
    fun aLocalFlagIsToggledInTheFeatureFlagScreen() {
        val screen = start(FeatureFlagActivity::class.java)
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
}
