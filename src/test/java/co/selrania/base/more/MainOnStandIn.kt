package co.selrania.base.more

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.core.app.ApplicationExtensions
import co.selrania.base.core.data.CorePrefsManager
import co.selrania.base.login.terms.PrivacyManager
import co.selrania.base.main.MainActivity
import co.selrania.base.main.SplashActivity
import co.selrania.base.main.texts
import co.selrania.base.onboarding.OnboardingScreenIds
import co.selrania.standin.Customer
import co.selrania.standin.Line
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.contactEmails
import co.selrania.standin.usage
import co.selrania.standin.customers
import co.selrania.standin.repositories
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app started from its launcher against the stand-in, signed in and on the main screen, as the
 * screen tests of the More and support tabs use it (Koin started by the app's own Application).
 */
internal object MainOnStandIn {

    val application get() = RuntimeEnvironment.getApplication()

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Lets the main looper and the work off it run for [steps] fifths of a second. */
    fun idle(steps: Int = 12) = repeat(steps) {
        Thread.sleep(200)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** Runs the main looper and the work off it until [done] holds, 10 s at most. */
    fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) idle(1)
    }

    /**
     * A new customer of the stand-in, holder of the contract of [lineCount] active post-paid lines,
     * with the email address [email]; returns the user name and the lines.
     */
    fun customer(lineCount: Int = 1, email: String? = "ruth@example.com"): Pair<String, List<String>> {
        val username = "Ruth-${UUID.randomUUID()}"
        val msisdns = List(lineCount) { "0470${(100000..999999).random()}" }
        StandIn.server.customers[username] = Customer(username, "Ruth", "Jacobs").apply {
            msisdns.forEachIndexed { i, msisdn ->
                val plan = Spec("PLAN" + msisdn.takeLast(6), "Go", "Post-Paid Mobile").also { StandIn.server.repositories.specs[it.id] = it }
                StandIn.server.repositories.subscriptions[msisdn] = Subscription(msisdn, plan, 20.0)
                val usagePlan = UsagePlan("USE" + msisdn.takeLast(6), "Go").apply { outOfBundleLimits += listOf(0, 10, 20, 50) }
                StandIn.server.usage.plans[usagePlan.id] = usagePlan
                StandIn.server.usage.lines[msisdn] = UsageLine(msisdn, usagePlan, System.currentTimeMillis() + 86_400_000)
                lines += Line("32" + msisdn.drop(1), "Ruth's line ${i + 1}", "ACTIVE")
            }
            scope = "openid sales profile"
        }
        email?.let { StandIn.server.contactEmails[username] = it }
        return username to msisdns
    }

    /** Signs in on the sign-in page as [username], past the terms, and starts the app: it lands on the main screen. */
    fun startMain(username: String = customer().first): MainActivity {
        System.setProperty(ApplicationExtensions.BACKEND_URL_PROPERTY, StandIn.server.baseUrl)
        FirebaseRemoteConfig.getInstance().publish(mapOf("outage_enabled" to "false"))
        get<PrivacyManager>().hasTermsBeenAccepted = true
        // past the first-use screens of the tabs
        CorePrefsManager(application).seenOnboardingScreens += with(OnboardingScreenIds) { setOf(USAGE_OVERVIEW, SUPPORT_OVERVIEW, MORE_OVERVIEW) }
        StandIn.signInAtLaunch(username)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        val next = shadowOf(application).nextStartedActivity ?: error("the splash opened nothing")
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle(4) }
    }

    /** Opens the bottom navigation's tab [id]. */
    fun MainActivity.openTab(id: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
        idle(4)
    }

    /** The screen the main screen's navigation shows. */
    val MainActivity.screen: Fragment
        get() = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** The texts of each row of the shown screen's list, each row brought into view in turn. */
    fun MainActivity.rows(): List<List<String>> {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list)
        return (0 until list.adapter!!.itemCount).map { texts(row(list, it)) }
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.findViewHolderForAdapterPosition(position)?.itemView ?: error("row $position isn't shown")
    }

    /** Taps what shows [text] in the shown screen's list: the first clickable view that holds it. */
    fun MainActivity.tap(text: String) {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list)
        val target = (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { clickableHolder(row(list, it), text) }
            ?: error("nothing to tap shows $text: ${rows()}")
        target.performClick()
        idle(4)
    }

    /** Taps the nearest clickable view that holds the text view showing [text] in [root]. */
    fun tapIn(root: View, text: String) {
        (clickableHolder(root, text) ?: error("nothing to tap shows $text: ${texts(root)}")).performClick()
        idle(4)
    }

    private fun clickableHolder(root: View, text: String): View? {
        fun find(view: View): List<View> = when {
            view is TextView && view.isShown && view.text?.toString() == text -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
            else -> emptyList()
        }
        return find(root).firstNotNullOfOrNull { shown ->
            generateSequence(shown) { it.parent as? View }.takeWhile { it !== root.parent }.firstOrNull { it.isClickable }
        }
    }

    /** Types [text] into the first text field inside [view]. */
    fun typeIn(view: View, text: String) {
        fun field(view: View): EditText? = when (view) {
            is EditText -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it)) }
            else -> null
        }
        (field(view) ?: error("no text field in $view")).setText(text)
    }

    /** Taps the button [which] (DialogInterface.BUTTON_...) of the dialog shown last. */
    fun tapDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        idle(4)
    }

    /** The device is on Wi-Fi. */
    fun onWifi() {
        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

}
