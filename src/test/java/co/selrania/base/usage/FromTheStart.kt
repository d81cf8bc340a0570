package co.selrania.base.usage

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import android.widget.TextView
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
import co.selrania.standin.customers
import co.selrania.standin.repositories
import co.selrania.standin.usage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The app started from its launcher (SplashActivity) for a new customer of the stand-in, signed in
 * and past the terms and the first-use screens, as the usage, feed, inbox, check-up and overlay jobs
 * begin: the main screen with the usage overview. The Application (@Config) has started Koin.
 */
internal class FromTheStart {

    val application get() = RuntimeEnvironment.getApplication()
    val server get() = StandIn.server
    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** The remote config's values (and flags) the app reads as it starts. */
    fun publish(values: Map<String, String?>) = FirebaseRemoteConfig.getInstance().publish(values)

    /** Lets the main looper and the work off it run for [steps] fifths of a second. */
    fun idle(steps: Int = 12) = repeat(steps) {
        Thread.sleep(200)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * Lets [millis] of the main looper's time pass a frame at a time, so that Compose's animations and
     * delays (a typewriter's letters, a story's pages) run as on a device.
     */
    fun frames(millis: Long, activity: Activity) = repeat((millis / 16).toInt()) {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        // Nothing draws here, and Compose lays out what changed as it draws: lay it out as a frame would.
        windows(activity).flatMap { composeRoots(it) }.forEach { it.measureAndLayoutForTest() }
    }

    /** The root views of [activity]'s window and of the dialogs shown over it. */
    fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Idles until [done] holds, five seconds at most. */
    fun idleUntil(done: () -> Boolean): Boolean {
        repeat(25) { if (done()) return true; idle(1) }
        return done()
    }

    /**
     * A customer holding the contract of an active line whose plan (of [planCategory]) and usage
     * ([usage]) the stand-in keeps; returns the user name and the line.
     */
    fun customer(planCategory: String = "Post-Paid Mobile", usage: UsageLine.() -> Unit = {}): Pair<String, UsageLine> {
        val username = "Ines-${UUID.randomUUID()}"
        val msisdn = "0470${(100000..999999).random()}"
        val spec = Spec("PLAN" + msisdn.takeLast(6), "Go", planCategory).also { server.repositories.specs[it.id] = it }
        server.repositories.subscriptions[msisdn] = Subscription(msisdn, spec, 20.0)
        val plan = UsagePlan("USE" + msisdn.takeLast(6), "Go").also { server.usage.plans[it.id] = it }
        val line = UsageLine(msisdn, plan, System.currentTimeMillis() + 10 * 86_400_000L).apply(usage)
        server.usage.lines[msisdn] = line
        server.customers[username] = Customer(username, "Ines", "Claes").apply {
            lines += Line("32" + msisdn.drop(1), "Ines's line", "ACTIVE")
            scope = "openid sales profile"
        }
        // An address on file, so the main screen doesn't ask for one first.
        server.contactEmails[username] = "ines@example.com"
        return username to line
    }

    /**
     * Signs in as [username] on the sign-in page, opens the app from the splash and returns the main screen.
     * Activities get contexts of their own, with a display, as on a device (the usage details ask it
     * whether a bar is on screen); [stop] puts Robolectric's default back.
     */
    fun startMain(username: String): MainActivity {
        System.setProperty(ACTIVITY_CONTEXTS, "true")
        System.setProperty(ApplicationExtensions.BACKEND_URL_PROPERTY, server.baseUrl)
        publish(mapOf("outage_enabled" to "false"))
        get<PrivacyManager>().hasTermsBeenAccepted = true
        CorePrefsManager(application).seenOnboardingScreens += OnboardingScreenIds.USAGE_OVERVIEW
        StandIn.signInAtLaunch(username)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle()
        val main = start(nextStarted() ?: error("the splash opened nothing")) as MainActivity
        idle(4)
        return main
    }

    /** Ends the run: Koin stops and the activities' contexts are Robolectric's default again. */
    fun stop() {
        stopKoin()
        System.clearProperty(ACTIVITY_CONTEXTS)
    }

    private companion object {
        const val ACTIVITY_CONTEXTS = "robolectric.createActivityContexts"
    }

    fun nextStarted(): Intent? = shadowOf(application).nextStartedActivity

    /** Starts the activity [intent] names. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The screen the main navigation shows. */
    fun screen(main: MainActivity): Fragment =
        main.supportFragmentManager.fragments.first { it.childFragmentManager.fragments.isNotEmpty() }
            .childFragmentManager.primaryNavigationFragment ?: error("no screen")

    /** The texts shown in [activity] and the dialogs over it. */
    fun shown(activity: Activity) = windows(activity).flatMap { texts(it) }

    /** Taps the Compose element that shows [text] or holds it, in [activity]'s window or a dialog's. */
    fun tapCompose(activity: Activity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) }
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).contains(text) }
        fun node() = windows(activity).flatMap { composeRoots(it) }.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        // The screen may still be loading: give it five seconds.
        repeat(25) { if (node() == null) { Thread.sleep(100); frames(200, activity) } }
        val node = node() ?: error("nothing to tap shows $text: ${shown(activity)}")
        tap(activity, node)
    }

    /** Every Compose element shown in [activity]'s window and dialogs. */
    fun composeNodes(activity: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return windows(activity).flatMap { composeRoots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The Compose elements that take taps and show no text (icons, drawn tiles), in [activity]'s window. */
    fun untitledButtons(activity: Activity): List<SemanticsNode> =
        composeNodes(activity).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() }

    fun tap(activity: Activity, node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        frames(1_000, activity)
    }

    /** Taps the view that shows [text] (or the one holding it that takes taps), else the Compose element. */
    fun tap(activity: Activity, text: String) {
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val view = find(activity.window.decorView) ?: return tapCompose(activity, text)
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle(4)
    }
}
