package co.selrania.base.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.view.View
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.core.app.ApplicationExtensions
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.data.models.payment.PaymentWebviewData
import co.selrania.base.login.terms.PrivacyManager
import co.selrania.base.main.MainActivity
import co.selrania.base.main.SplashActivity
import co.selrania.base.main.texts
import co.selrania.base.onboarding.OnboardingScreenIds
import co.selrania.standin.Customer
import co.selrania.standin.Line
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.customers
import co.selrania.standin.repositories
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The app started from its launcher against the stand-in, signed in and on the main screen, as the
 * screen tests of the plan, invoices, payment and top-up jobs use it (Koin started by the app's own
 * Application, as the manifest names it).
 */
internal object MainOnStandIn {

    val application get() = RuntimeEnvironment.getApplication()

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Lets the main looper and the work off it run for [steps] fifths of a second. */
    fun idle(steps: Int = 12) = repeat(steps) {
        Thread.sleep(200)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * Eva, a new customer of the stand-in who holds the contract of an active line on a plan "Go" of
     * [planCategory] ("Post-Paid Mobile", "PrePaid Mobile"); returns the user name and the line.
     */
    fun customer(planCategory: String = "Post-Paid Mobile"): Pair<String, String> {
        val username = "Eva-${UUID.randomUUID()}"
        val msisdn = "0470${(100000..999999).random()}"
        val plan = Spec("PLAN" + msisdn.takeLast(6), "Go", planCategory).also { StandIn.server.repositories.specs[it.id] = it }
        StandIn.server.repositories.subscriptions[msisdn] = Subscription(msisdn, plan, 15.0)
        StandIn.server.customers[username] = Customer(username, "Eva", "Peeters").apply {
            lines += Line("32" + msisdn.drop(1), "Eva's line", "ACTIVE")
            scope = "openid sales profile"
        }
        return username to msisdn
    }

    /**
     * Signs in on the sign-in page as [username], past the terms and first-use screens, and starts the app (by [launch],
     * e.g. a deep link, or from the launcher): it lands on the main screen.
     */
    fun startMain(username: String, launch: Intent? = null): MainActivity {
        System.setProperty(ApplicationExtensions.BACKEND_URL_PROPERTY, StandIn.server.baseUrl)
        FirebaseRemoteConfig.getInstance().publish(mapOf("outage_enabled" to "false"))
        get<PrivacyManager>().hasTermsBeenAccepted = true
        with(OnboardingScreenIds) {
            CorePrefsManager(application).seenOnboardingScreens += setOf(USAGE_OVERVIEW, INVOICE_OVERVIEW, TOPUP_OVERVIEW, PLAN_OVERVIEW)
        }
        StandIn.signInAtLaunch(username)
        Robolectric.buildActivity(SplashActivity::class.java, launch?.setClass(application, SplashActivity::class.java)).setup()
        idle()
        val next = shadowOf(application).nextStartedActivity ?: error("the splash opened nothing")
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle(4) }
    }

    /** Opens the bottom navigation's tab [id]. */
    fun MainActivity.openTab(id: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
        idle(4)
    }

    /** Waits for the main screen's navigation to reach [destination] (a screen may load before it moves on), and checks it does. */
    fun MainActivity.awaitAt(destination: Int) {
        repeat(30) { if (navController.currentDestination?.id == destination) return else idle(1) }
        assertEquals(shown().toString(), application.resources.getResourceName(destination), navController.currentDestination?.let { application.resources.getResourceName(it.id) })
    }

    /** The screen the main screen's navigation shows. */
    val MainActivity.screen: Fragment
        get() = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * The texts of each row of the shown screen's list [listId], each row brought into view in turn; with [showing],
     * once a row shows that text (the screen loads a while).
     */
    fun MainActivity.rows(listId: Int = R.id.list, showing: String? = null): List<List<String>> {
        repeat(30) {
            val list = screen.requireView().findViewById<RecyclerView>(listId)
            val rows = (0 until list.adapter!!.itemCount).map { texts(row(list, it)) }
            if (showing == null || rows.any { showing in it }) return rows
            idle(1)
        }
        error("no row shows $showing: ${rows(listId)}")
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.findViewHolderForAdapterPosition(position)?.itemView ?: error("row $position isn't shown")
    }

    /** Taps the view showing [text] in the row of the shown screen's list that shows it. */
    fun MainActivity.tapRow(text: String, listId: Int = R.id.list) {
        val position = rows(listId, showing = text).indexOfFirst { text in it }
        tapView(row(screen.requireView().findViewById(listId), position), text)
    }

    /** Taps the view showing [text] in the row at [position] of the shown screen's list. */
    fun MainActivity.tapRowAt(position: Int, text: String, listId: Int = R.id.list) =
        tapView(row(screen.requireView().findViewById(listId), position), text)

    /** Taps the link [text] in a text of the shown screen. */
    fun MainActivity.tapLink(text: String) {
        fun links(view: View): List<Pair<TextView, ClickableSpan>> = when (view) {
            is TextView -> (view.text as? Spanned)?.let { spanned ->
                spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
                    .filter { spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)) == text }.map { view to it }
            }.orEmpty()
            is ViewGroup -> (0 until view.childCount).flatMap { links(view.getChildAt(it)) }
            else -> emptyList()
        }
        repeat(30) {
            val list = screen.requireView().findViewById<RecyclerView>(R.id.list)
            (0 until list.adapter!!.itemCount).forEach { position ->
                links(row(list, position)).firstOrNull()?.let { (view, link) -> link.onClick(view); idle(4); return }
            }
            idle(1)
        }
        error("no link $text")
    }

    /** Taps the innermost clickable view of [root] that shows [text]. */
    fun tapView(root: View, text: String) {
        fun find(view: View): View? {
            if (view.visibility != View.VISIBLE || text !in texts(view)) return null
            val inner = (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
            return inner ?: view.takeIf { it.hasOnClickListeners() }
        }
        (find(root) ?: error("nothing to tap shows $text: ${texts(root)}")).performClick()
        idle(4)
    }

    /** Taps the Compose element of [activity] that shows [text] or holds it. */
    fun tapCompose(activity: Activity, text: String) {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) }
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
        val node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("nothing to tap shows $text")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(4)
    }

    /** Waits for the activity to show [text] (a screen loads a while), and checks it does. */
    fun Activity.awaitShown(text: String) {
        repeat(30) { if (text in shown()) return else idle(1) }
        error("$text isn't shown: ${shown()}")
    }

    /** The texts the activity shows. */
    fun Activity.shown(): List<String> = texts(window.decorView)
}

/**
 * What the user does on the payment provider's page in the payment screen's web view: taps [label]
 * (Pay, Decline, Cancel), and the web view is sent where the provider redirects it.
 */
internal fun MainActivity.onTheProvidersPage(label: String) {
    MainOnStandIn.run { awaitAt(R.id.paymentDetails) }
    val web = MainOnStandIn.run { screen }.requireView().findViewById<WebView>(R.id.webView)
    // The screen asks the provider for the page first.
    repeat(30) { if (shadowOf(web).lastLoadDataWithBaseURL == null) MainOnStandIn.idle(1) }
    val page = shadowOf(web).lastLoadDataWithBaseURL ?: error("the payment screen loaded no page")
    val redirect = HostedPaymentPage.choose(PaymentWebviewData(page.baseUrl, page.data), label)
    web.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(redirect)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })
    MainOnStandIn.idle(4)
}
