package co.selrania.base.more

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.MyBaseApp
import co.selrania.base.R
import co.selrania.base.StandIn
import co.selrania.base.api.NetworkResult
import co.selrania.base.core.app.ApplicationExtensions
import co.selrania.base.core.data.DataSyncManager
import co.selrania.base.login.terms.PrivacyManager
import co.selrania.base.main.MainActivity
import co.selrania.base.main.SplashActivity
import co.selrania.base.main.texts
import co.selrania.standin.Customer
import co.selrania.standin.Line
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.customers
import co.selrania.standin.repositories
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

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

    /** A new customer of the stand-in, holder of the contract of an active post-paid line; returns the user name and the line. */
    fun customer(): Pair<String, String> {
        val username = "Ruth-${UUID.randomUUID()}"
        val msisdn = "0470${(100000..999999).random()}"
        val plan = Spec("PLAN" + msisdn.takeLast(6), "Go", "Post-Paid Mobile").also { StandIn.server.repositories.specs[it.id] = it }
        StandIn.server.repositories.subscriptions[msisdn] = Subscription(msisdn, plan, 20.0)
        StandIn.server.customers[username] = Customer(username, "Ruth", "Jacobs").apply {
            lines += Line("32" + msisdn.drop(1), "Ruth's line", "ACTIVE")
            scope = "openid sales profile"
        }
        return username to msisdn
    }

    /** Signs in on the sign-in page as [username], past the terms, and starts the app: it lands on the main screen. */
    fun startMain(username: String = customer().first): MainActivity {
        System.setProperty(ApplicationExtensions.BACKEND_URL_PROPERTY, StandIn.server.baseUrl)
        FirebaseRemoteConfig.getInstance().publish(mapOf("outage_enabled" to "false"))
        get<PrivacyManager>().hasTermsBeenAccepted = true
        runBlocking {
            val app = get<MyBaseApp>()
            val env = app.api.oidc.environment
            val page = URLBuilder(env.authorizationEndpointUrl).apply {
                parameters.append("redirect_uri", env.redirectUrl)
                parameters.append("client_id", env.clientId)
                parameters.append("response_type", "code")
                parameters.append("state", UUID.randomUUID().toString())
            }.buildString()
            val code = Url(StandIn.signInInBrowser(page, username)).parameters["code"]!!
            app.tokenManager.tokens = (app.api.oidc.fetchTokenFromCode(code) as NetworkResult.Success).body
            get<DataSyncManager>().syncOnLaunch()
        }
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

    /** Taps the row of the shown screen's list that shows [text]. */
    fun MainActivity.tapRow(text: String) {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list)
        val position = (0 until list.adapter!!.itemCount).firstOrNull { text in texts(row(list, it)) }
            ?: error("no row shows $text: ${rows()}")
        row(list, position).performClick()
        idle(4)
    }

    fun Activity.shows(text: String) = text in texts(window.decorView)
}
