/*
 * Launches the app's launcher activity under Robolectric, with the backend URL pointing at the
 * StandIn server, and follows the activities it opens in turn. The chain of simple class names is
 * printed, then the texts visible on the last activity. The two `texts` functions walk a view tree
 * and switch to the unmerged semantics tree when they reach a Compose root, so both view-based and
 * Compose screens are read. Other tests use them as well.
 */
package co.selrania.base.main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.selrania.base.StandIn
import co.selrania.base.core.app.ApplicationExtensions
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app in Robolectric from its launcher, SplashActivity, with the backends' stand-in
 * running, follows the activities it opens and prints where it lands: the activity and the texts
 * on screen. Run it with `mvn -B -o verify -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false`.
 * Not a test (no name surefire picks by default): the start's jobs have their tests.
 */
@RunWith(RobolectricTestRunner::class)
class StartRun {

    /**
     * Loads by name, so the class needs no compile-time reference. The cast is unchecked: it does
     * not verify that the class extends Activity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<out Activity>

    /**
     * Stops Koin after the run. The started app leaves a global Koin context, and a later
     * `startKoin` in the same process would throw while one exists.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun start() {
        // Set before the splash is built, so the app started next reads the StandIn server's base
        // URL from this property.
        System.setProperty(ApplicationExtensions.BACKEND_URL_PROPERTY, StandIn.server.baseUrl)
        // `setup()` takes the activity through create, start and resume, so the splash is on
        // screen and its work has begun before the loop waits.
        var activity: Activity = Robolectric.buildActivity(activityClass("co.selrania.base.main.SplashActivity")).setup().get()
        val path = mutableListOf(activity.javaClass.simpleName)
        // Allows up to six hops. Each round idles about 1.2 s of wall clock (6 × 200 ms) and then
        // takes the next started activity, if any. A round that finds none just returns from its
        // lambda, so all six rounds always run.
        repeat(6) {
            // The splash shows at least two seconds; the sync runs off the main thread meanwhile.
            repeat(6) {
                Thread.sleep(200)
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            }
            // `nextStartedActivity` removes the intent it returns, so each started activity is
            // built exactly once.
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return@repeat
            // The activity is built with the intent that started it, so its extras reach it as
            // they would on a device.
            activity = Robolectric.buildActivity(activityClass(next.component!!.className), next).setup().get()
            path += activity.javaClass.simpleName
        }
        println("Started: ${path.joinToString(" -> ")}")
        println("Landed on ${activity.javaClass.name}, showing:")
        texts(activity.window.decorView).forEach { println("  $it") }
    }
}

/** The texts shown in [view]'s tree, from views and from Compose content alike (StartJobsTest reads them too). */
internal fun texts(view: View): List<String> = when {
    // A hidden or gone view contributes nothing, and neither does anything under it, Compose
    // content included.
    view.visibility != View.VISIBLE -> emptyList()
    // A Compose root holds no TextViews, so its texts come from its semantics tree instead.
    view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
    // Null or blank texts are dropped; each other TextView gives exactly one entry.
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Depth-first: a node's own Text values come before its children's. Because the tree is unmerged,
 * texts that a clickable would merge still come out one by one.
 */
internal fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
