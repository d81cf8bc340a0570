/*
 * Renders the app's Compose components in Robolectric activities and checks them through the
 * semantics tree rather than pixels. `compose` pauses the choreographer, puts the content in a
 * `ComponentActivity` under `MyBaseTheme`, and idles the main looper so frames run. It then
 * returns the unmerged semantics root, which the helpers flatten to search for texts, click
 * actions and properties. Buttons are clicked by invoking their semantics action, and the text
 * field by dispatching real touch events. Every activity is kept in `activities` so `@After` can
 * tear it down.
 */
package co.selrania.base.ui.compose

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import co.selrania.base.ui.compose.components.Alert
import co.selrania.base.ui.compose.components.AlertType
import co.selrania.base.ui.compose.components.button.PrimaryButton
import co.selrania.base.ui.compose.components.button.PrimaryButtonState
import co.selrania.base.ui.compose.components.text.MyBaseTextField
import co.selrania.base.ui.compose.theme.LocalDarkModeEnabled
import co.selrania.base.ui.compose.theme.MyBaseColors
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ComposeComponentsTest {
    private val activities = mutableListOf<ActivityController<ComponentActivity>>()

    /** Ends the compositions (the spinner's endless animation with them) and lets the last frame run, so
     *  that Compose's frame clock isn't left waiting on a frame of this test in the tests that follow. */
    @After
    fun endCompositions() {
        // Stepped through pause, stop and destroy in lifecycle order before the final idle.
        activities.forEach { it.pause().stop().destroy() }
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Composes [content] in an activity of the app's theme and returns the root of its semantics. */
    private fun compose(content: @Composable () -> Unit): SemanticsNode {
        // frames only as the clock moves, so the spinner's endless animation runs a few frames
        ShadowChoreographer.setPaused(true)
        // `setup()` takes the activity through create, start and resume before content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { activities += it }.get()
        activity.setContent { MyBaseTheme(content = content) }
        // Advancing the clock by 100 ms lets the first composition, layout and a few animation
        // frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // `setContent` adds a view under the content frame whose first child is the Compose root;
        // the cast fails if this nesting changes.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // Unmerged, so a button's text and progress nodes stay separate children instead of
        // folding into the button.
        return (root.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Depth-first list with each node before its children.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Nodes without a Text property contribute nothing.
     */
    private fun SemanticsNode.texts() = all().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /**
     * `single` throws unless exactly one node in the tree has a click action.
     */
    private fun SemanticsNode.clickable() = all().single { SemanticsActions.OnClick in it.config }

    @Test
    fun primaryButtonClicksOnlyWhenEnabledAndShowsASpinnerWhileLoading() {
        // Each state gets its own activity and click counter.
        PrimaryButtonState.entries.forEach { state ->
            var clicks = 0
            val root = compose { PrimaryButton(onClick = { clicks++ }, state = state) { Text("Continue") } }
            val button = root.clickable()
            val enabled = SemanticsProperties.Disabled !in button.config
            // The state name in the message shows which state failed.
            assertEquals(state.name, state == PrimaryButtonState.Enabled, enabled)
            if (enabled) {
                // Calls the click action directly, bypassing touch; `!!` fails if the action has
                // no lambda.
                button.config[SemanticsActions.OnClick].action!!.invoke()
                assertEquals(1, clicks)
            }
            // A progress indicator, including an indeterminate spinner, exposes range info.
            val progress = root.all().any { SemanticsProperties.ProgressBarRangeInfo in it.config }
            assertEquals(state.name, state == PrimaryButtonState.Loading, progress)
            // The label is expected to be hidden only while loading.
            assertEquals(state.name, state != PrimaryButtonState.Loading, "Continue" in root.texts())
        }
    }

    @Test
    fun alertShowsTitleAndBodyInEachTypeWithColoursThatFollowDarkMode() {
        AlertType.entries.forEach { type ->
            val root = compose { Alert(type = type, title = "Title ${type.name}", body = "Body ${type.name}") }
            assertTrue(root.texts().containsAll(listOf("Title ${type.name}", "Body ${type.name}")))
        }
        // Filled while composing and read after `compose` returns.
        val light = mutableMapOf<AlertType, Any>()
        val dark = mutableMapOf<AlertType, Any>()
        compose {
            AlertType.entries.forEach { light[it] = it.backgroundColor }
            // The same types are read inside a provider that turns dark mode on, giving their dark
            // colours.
            CompositionLocalProvider(LocalDarkModeEnabled provides true) {
                AlertType.entries.forEach { dark[it] = it.backgroundColor }
            }
        }
        // A set as large as the entry list means no two types share a light colour.
        assertEquals(AlertType.entries.size, light.values.toSet().size)
        assertEquals(MyBaseColors.blue100, light[AlertType.Information])
        assertEquals(MyBaseColors.cadet, dark[AlertType.Information])
        assertEquals(MyBaseColors.coral, dark[AlertType.Error])
    }

    @Test
    fun aClickOnlyTextFieldClicksOnceWhenItsTapEnds() {
        var clicks = 0
        val root = compose { MyBaseTextField(value = "", label = "Date of birth", placeholder = "dd/mm/yyyy", onClick = { clicks++ }) }
        // Centre of the editable node in root coordinates, used directly as the touch point on the
        // Compose root view.
        val field = root.all().first { SemanticsProperties.EditableText in it.config }.boundsInRoot.center
        // Reaches the Compose root view the same way `compose` does.
        val content = activities.last().get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val view = (content.getChildAt(0) as ViewRootForTest).view
        // One down time for both events makes them a single gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) {
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, field.x, field.y, 0).also { view.dispatchTouchEvent(it) }.recycle()
            // Idling after each event lets frames run, so the field handles the event before the
            // count is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Held down over several frames, the field has not been tapped yet; let go, it has, once.
        touch(MotionEvent.ACTION_DOWN)
        assertEquals(0, clicks)
        touch(MotionEvent.ACTION_UP)
        assertEquals(1, clicks)
    }
}
