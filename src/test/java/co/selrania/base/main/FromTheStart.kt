/*
 * Runs the app under Robolectric from its launcher to the main screen, and gives the screen tests
 * their steps. customer stores a customer, the customer's lines, specs, subscriptions and usage in
 * StandIn's server maps. startMain sets system properties, the remote config, the terms and
 * onboarding flags, signs in, builds SplashActivity and starts whatever the splash opened. stop
 * must run after each test to undo the Koin context and the activity-context property. The
 * remaining helpers find views or Compose semantics nodes by their text, click them, then idle the
 * main looper so the work a tap started can land. The waits poll in fifth-of-a-second steps.
 */
package co.selrania.base.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import co.selrania.base.login.terms.PrivacyManager
import co.selrania.base.onboarding.OnboardingScreenIds
import co.selrania.standin.Customer
import co.selrania.standin.Line
import co.selrania.standin.Spec
import co.selrania.standin.Subscription
import co.selrania.standin.UsageLine
import co.selrania.standin.UsagePlan
import co.selrania.standin.contactEmails
import co.selrania.standin.customers
import co.selrania.standin.repositories
import co.selrania.standin.usage
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app started from its launcher (SplashActivity) for a new customer of the stand-in, signed in and
 * past the terms and the first-use screens, as the screen tests begin: the main screen with the usage
 * overview. The manifest's Application has started Koin; [stop] ends the run (the tests' @After).
 */
internal object FromTheStart {

    /**
     * A getter rather than a stored value: this object lives across tests, while Robolectric gives
     * each test its own Application.
     */
    val application get() = RuntimeEnvironment.getApplication()
    val server get() = StandIn.server
    /**
     * Resolves from Koin's global context, which exists only after the Application has started it
     * and until stop.
     */
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** The remote config's values (and flags) the app reads as it starts. */
    fun publish(values: Map<String, String?>) = FirebaseRemoteConfig.getInstance().publish(values)

    /** Lets the main looper and the work off it run for [steps] fifths of a second. */
    fun idle(steps: Int = 12) = repeat(steps) {
        // Sleeping in real time lets work on other threads progress. Each step then runs one
        // second of the main looper's clock, so the default 12 steps are 2.4 s of real time and 12
        // s of looper time.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** Runs the main looper and the work off it until [done] holds, [seconds] at most; tells whether it holds. */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        // Five checks per second of the limit: 10 seconds allow 50 checks with a step between
        // them, plus one last check after the final step.
        repeat(seconds * 5) { if (done()) return true; idle(1) }
        return done()
    }

    /**
     * Lets [millis] of the main looper's time pass a frame at a time, so that Compose's animations and
     * delays (a typewriter's letters, a story's pages) run as on a device.
     */
    fun frames(millis: Long, activity: Activity) = repeat((millis / 16).toInt()) {
        // One 16 ms frame per step. For 1000 ms, 1000 / 16 = 62 frames; integer division drops the
        // remaining 8 ms.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        // Nothing draws here, and Compose lays out what changed as it draws: lay it out as a frame would.
        windows(activity).flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
    }

    /** The root views of [activity]'s window and of the dialogs shown over it. */
    fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /**
     * Searches depth first and stops at a Compose root, so views nested inside one aren't searched
     * again.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Ines, a new customer of the stand-in who holds the contract of [lineCount] active lines on a plan "Go" of
     * [planCategory] ("Post-Paid Mobile", "PrePaid Mobile"), whose usage ([usage]) the stand-in keeps, with the
     * email address [email] on file (else the main screen asks for one first); returns the user name and the lines.
     */
    fun customer(
        planCategory: String = "Post-Paid Mobile",
        lineCount: Int = 1,
        email: String? = "ines@example.com",
        usage: UsageLine.() -> Unit = {},
    ): Pair<String, List<UsageLine>> {
        // The random suffix keeps user names apart across tests that share the server's maps.
        val username = "Ines-${UUID.randomUUID()}"
        val customer = Customer(username, "Ines", "Claes").apply { scope = "openid sales profile" }
        val lines = List(lineCount) { i ->
            val msisdn = "0470${(100000..999999).random()}"
            val spec = Spec("PLAN" + msisdn.takeLast(6), "Go", planCategory).also { server.repositories.specs[it.id] = it }
            server.repositories.subscriptions[msisdn] = Subscription(msisdn, spec, 20.0)
            val plan = UsagePlan("USE" + msisdn.takeLast(6), "Go").also { server.usage.plans[it.id] = it }
            // The customer's line uses the 32 form: 0470123456 becomes 32470123456. The
            // subscription and usage maps are keyed by the 04 form.
            customer.lines += Line("32" + msisdn.drop(1), "Ines's line ${i + 1}", "ACTIVE")
            // The usage line is given a time ten days after now. usage runs on it before it is
            // stored, so callers can set its amounts.
            UsageLine(msisdn, plan, System.currentTimeMillis() + 10 * 86_400_000L).apply(usage).also { server.usage.lines[msisdn] = it }
        }
        server.customers[username] = customer
        // With a null email no entry is stored, and the main screen asks for an address first.
        email?.let { server.contactEmails[username] = it }
        return username to lines
    }

    /**
     * Signs in on the sign-in page as [username], past the terms and the first-use screens of every area, and
     * starts the app (by [launch], e.g. a deep link, or from the launcher): it lands on the main screen.
     * Activities get contexts of their own, with a display, as on a device (the usage details ask it whether a
     * bar is on screen); [stop] puts Robolectric's default back.
     */
    fun startMain(username: String = customer().first, launch: Intent? = null): MainActivity {
        // Set before any activity is built, so that Robolectric reads it when creating them.
        System.setProperty(ACTIVITY_CONTEXTS, "true")
        // Points the app's backend at StandIn's server before the splash makes its first request.
        System.setProperty(ApplicationExtensions.BACKEND_URL_PROPERTY, server.baseUrl)
        publish(mapOf("outage_enabled" to "false"))
        get<PrivacyManager>().hasTermsBeenAccepted = true
        // Adds the first-use screens of every area to those already marked as seen, so none of
        // them opens over the main screen.
        CorePrefsManager(application).seenOnboardingScreens += with(OnboardingScreenIds) {
            setOf(USAGE_OVERVIEW, INVOICE_OVERVIEW, TOPUP_OVERVIEW, PLAN_OVERVIEW, SUPPORT_OVERVIEW, MORE_OVERVIEW)
        }
        StandIn.signInAtLaunch(username)
        // When a launch intent is given, its component is rewritten to SplashActivity, so any
        // intent (such as a deep link) starts the splash. setup() takes the activity through
        // create, start and resume.
        Robolectric.buildActivity(SplashActivity::class.java, launch?.setClass(application, SplashActivity::class.java)).setup()
        idle()
        // Robolectric only records the splash's startActivity, so the recorded intent is started
        // here. The cast fails if the splash opened anything other than MainActivity.
        val main = start(nextStarted() ?: error("the splash opened nothing")) as MainActivity
        idle(4)
        return main
    }

    /**
     * Ends the run: the main looper runs what is due (else Compose's main dispatcher stays 'scheduled' and later
     * Compose tests never recompose), Koin stops and the activities' contexts are Robolectric's default again.
     */
    fun stop() {
        // Runs every task that is due without advancing the clock.
        ShadowLooper.idleMainLooper()
        stopKoin()
        // Clearing the property restores Robolectric's default for the next test.
        System.clearProperty(ACTIVITY_CONTEXTS)
    }

    private const val ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"

    /**
     * Robolectric removes the intent it returns, so each call takes the next recorded start, or
     * null when none is left.
     */
    fun nextStarted(): Intent? = shadowOf(application).nextStartedActivity

    /** Starts the activity [intent] names. */
    fun start(intent: Intent): Activity {
        // The intent must name an explicit component, otherwise the !! throws. The activity class
        // is loaded by that name.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Opens the bottom navigation's tab [id]. */
    fun MainActivity.openTab(id: Int) {
        // Setting the selected item runs the bottom navigation's selection listener, as a tap
        // would.
        findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
        idle(4)
    }

    /** Waits for the main screen's navigation to reach [destination] (a screen may load before it moves on), and checks it does. */
    fun MainActivity.awaitAt(destination: Int) {
        // At most 30 one-step waits of about 0.2 s each. The check after them compares resource
        // names, so a failure reads as names, with the shown texts as the message.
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
        // Up to 100 rounds. The list is looked up again each round because the shown screen may
        // change meanwhile.
        repeat(100) {
            val list = screen.requireView().findViewById<RecyclerView>(listId)
            val rows = (0 until list.adapter!!.itemCount).map { texts(row(list, it)) }
            if (showing == null || rows.any { showing in it }) return rows
            idle(1)
        }
        // rows without showing returns on its first round, so the message lists whatever the rows
        // show now.
        error("no row shows $showing: ${rows(listId)}")
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Nothing draws under Robolectric, so the row is scrolled to and the list measured and
        // laid out at its current size by hand. Only then is a holder bound for that position.
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.findViewHolderForAdapterPosition(position)?.itemView ?: error("row $position isn't shown")
    }

    /** Taps what shows [text] in the shown screen's list: the first clickable view that holds it. */
    fun MainActivity.tap(text: String) {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list)
        // Every row is brought into view in turn. The first row that yields a clickable holder of
        // the text is tapped.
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

    /**
     * Collects every shown TextView whose whole text equals text. For each one it climbs from the
     * TextView through its parents, up to and including root, and takes the first clickable view.
     */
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

    /** Taps the view showing [text] in the row of the shown screen's list that shows it. */
    fun MainActivity.tapRow(text: String, listId: Int = R.id.list) {
        // Waits until some row shows the text, then rebinds that row and taps the innermost
        // clickable view in it.
        val position = rows(listId, showing = text).indexOfFirst { text in it }
        tapView(row(screen.requireView().findViewById(listId), position), text)
    }

    /** Taps the view showing [text] in the row at [position] of the shown screen's list. */
    fun MainActivity.tapRowAt(position: Int, text: String, listId: Int = R.id.list) =
        tapView(row(screen.requireView().findViewById(listId), position), text)

    /** Taps the link [text] in a text of the shown screen. */
    fun MainActivity.tapLink(text: String) {
        // For a TextView with Spanned text, keeps the ClickableSpans whose covered text is exactly
        // text.
        fun links(view: View): List<Pair<TextView, ClickableSpan>> = when (view) {
            is TextView -> (view.text as? Spanned)?.let { spanned ->
                spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
                    .filter { spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)) == text }.map { view to it }
            }.orEmpty()
            is ViewGroup -> (0 until view.childCount).flatMap { links(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Up to 30 rounds over every row. A link found is clicked by calling the span's onClick
        // directly, as a touch on it would, and the return leaves tapLink at once.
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
        // Descends only into visible views whose texts include text. A deeper match wins, and a
        // view is chosen for itself only when it has a click listener and none of its children
        // qualify.
        fun find(view: View): View? {
            if (view.visibility != View.VISIBLE || text !in texts(view)) return null
            val inner = (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
            return inner ?: view.takeIf { it.hasOnClickListeners() }
        }
        (find(root) ?: error("nothing to tap shows $text: ${texts(root)}")).performClick()
        idle(4)
    }

    /** Taps the view that shows [text] (or the one holding it that takes taps), else the Compose element. */
    fun tap(activity: Activity, text: String) {
        // Depth first, it finds the first visible TextView whose whole text equals text. Invisible
        // branches are skipped.
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // When no view shows the text, the search moves on to Compose. Otherwise the nearest
        // ancestor with a click listener is clicked; first() throws when there is none.
        val view = find(activity.window.decorView) ?: return tapCompose(activity, text)
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle(4)
    }

    /** Taps the Compose element that shows [text] or holds it, in [activity]'s window or a dialog's. */
    fun tapCompose(activity: Activity, text: String) {
        // Children are searched before the node itself, so the deepest clickable node whose texts
        // include text wins.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) }
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
        fun node() = windows(activity).flatMap { composeRoots(it) }.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        // The screen may still be loading: give it five seconds.
        repeat(25) { if (node() == null) { Thread.sleep(100); frames(200, activity) } }
        val node = node() ?: error("nothing to tap shows $text: ${activity.shown()}")
        tap(activity, node)
    }

    fun tap(activity: Activity, node: SemanticsNode) {
        // Calls the node's OnClick action directly. The !! throws when the action is null.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // One second of frames lets the click's recomposition and animations finish before the
        // next step.
        frames(1_000, activity)
    }

    /** Every Compose element shown in [activity]'s window and dialogs. */
    fun composeNodes(activity: Activity): List<SemanticsNode> {
        // Walks the unmerged tree, so every node appears, including those a merged tree would fold
        // into a parent.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return windows(activity).flatMap { composeRoots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The Compose elements that take taps and show no text (icons, drawn tiles), in [activity]'s window. */
    fun untitledButtons(activity: Activity): List<SemanticsNode> =
        composeNodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() }

    /** Types [text] into the first text field inside [view]. */
    fun typeIn(view: View, text: String) {
        // Depth first, it takes the first EditText. setText replaces the field's whole content.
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
        // The looper runs after the click, so the dialog's result has been handled when this
        // returns.
        idle(4)
    }

    /** The device is on Wi-Fi. */
    fun onWifi() {
        val connectivity = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // New capabilities that carry only the Wi-Fi transport. They are attached to the active
        // network, so code that reads the active network's capabilities sees Wi-Fi.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Waits for the activity to show [text] (a screen loads a while), and checks it does. */
    fun Activity.awaitShown(text: String) {
        // At most 30 one-step waits. On failure the error lists every text that is shown.
        repeat(30) { if (text in shown()) return else idle(1) }
        error("$text isn't shown: ${shown()}")
    }

    /** The texts shown in the activity and the dialogs over it. */
    fun Activity.shown(): List<String> = windows(this).flatMap { texts(it) }
}
