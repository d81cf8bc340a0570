/*
 * Starts MainActivity from scratch against the server's inbox, seeded with seven messages, and
 * checks the list, show all, a swipe that deletes and reading a message. The swipe is fed as raw
 * touch events into the Compose root view found in the activity's windows, one frame per event,
 * because dismissal follows a drag over time. After each server-side action the test waits on the
 * entry's deleted or read flag before checking the screen.
 */
package co.selrania.base.inboxmessages

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.main.MainActivity
import co.selrania.base.main.texts
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.shown
import co.selrania.standin.InboxEntry
import co.selrania.standin.repositories
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The inbox from the app's start: its button on the usage overview (the remote flag on) opens the
 * list of the first five, show all lists the rest, a swipe deletes one and the user reads one.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the list shows all its rows without scrolling.
@Config(application = MyBaseApplication::class, qualifiers = "w360dp-h1600dp")
class InboxJobsTest {

    private val start = FromTheStart

    @After
    fun stop() = start.stop()

    /** Swipes the row that shows [title] to the start, as a finger does, a frame at a time. */
    private fun swipeAway(main: MainActivity, title: String) {
        // Compose content sits in a view implementing ViewRootForTest; the first such view
        // receives the touch events.
        val root = start.windows(main).flatMap { composeRootsOf(it) }.first()
        // The row is the clickable node whose texts include the title; its bounds are in root
        // coordinates, as the root view's events expect.
        val row = start.composeNodes(main).first { it.config.getOrNull(SemanticsActions.OnClick) != null && title in texts(it) }.boundsInRoot
        val y = row.center.y
        // One down time for the whole gesture, as every event of one touch stream shares it.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) {
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { root.view.dispatchTouchEvent(it) }.recycle()
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        // Down 10 px inside the right edge, ten moves left of a twelfth of the width each, then up
        // at an eighth from the left: on a row from 0 to 1200 px that is 1190, then 1090 down to
        // 190, then up at 150.
        send(MotionEvent.ACTION_DOWN, row.right - 10)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, row.right - 10 - it * row.width / 12) }
        send(MotionEvent.ACTION_UP, row.left + row.width / 8)
        start.frames(1_500, main)
    }

    /**
     * Depth first; a ViewRootForTest is taken without looking inside it, and other leaf views end
     * the branch.
     */
    private fun composeRootsOf(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { composeRootsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listShowAllDeleteAndRead() {
        val now = System.currentTimeMillis()
        val inbox = start.server.repositories.inbox
        inbox.clear()
        // Message n was sent n minutes ago, so Message 1 is newest; the checks below expect 1 to 5
        // as the first five.
        val entries = (1..7).map { InboxEntry("Message $it", "Body $it", now - it * 60_000L, now + 3 * 86_400_000L) }
        inbox += entries
        start.publish(mapOf("flag_feature_inboxmessages" to "true"))
        val main = start.startMain(start.customer().first)
        main.findViewById<View>(R.id.btnInboxMessages).performClick()
        start.frames(2_000, main)
        assertEquals(R.id.inboxMessages, main.navController.currentDestination?.id)
        assertTrue("${main.shown()}", main.shown().containsAll(listOf("Message 1", "Message 5")) && "Message 6" !in main.shown())
        // A message ending within five days says in how many.
        val expiresIn = main.resources.getQuantityString(R.plurals.inboxmessages_overview_promo_expiresin_label, 3)
        // The plural for 3 must keep its days placeholder; each message ends three days from now,
        // so the screen shows it filled with 3.
        assertTrue("${main.shown()}", "{{days}}" in expiresIn && expiresIn.replace("{{days}}", "3") in main.shown())

        // Show all lists the two beyond the first five.
        start.tapCompose(main, main.getString(R.string.inboxmessages_overview_showall))
        assertTrue("${main.shown()}", main.shown().containsAll(listOf("Message 6", "Message 7")))

        // A swipe deletes one on the server, and the list loads again without it.
        swipeAway(main, "Message 2")
        // idleUntil's result is asserted, so the test fails if the server never records the
        // delete.
        assertTrue(start.idleUntil { entries[1].deleted })
        start.frames(1_000, main)
        assertTrue("${main.shown()}", "Message 2" !in main.shown() && "Message 3" in main.shown())

        // Reading one marks it read on the server.
        start.tap(main, "Message 1")
        assertTrue("${main.shown()}", "Body 1" in main.shown())
        start.idleUntil { entries[0].read }
        assertTrue(entries[0].read)
    }
}
