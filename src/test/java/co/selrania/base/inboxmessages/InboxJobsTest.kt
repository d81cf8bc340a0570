package co.selrania.base.inboxmessages

import android.view.View
import co.selrania.base.MyBaseApplication
import co.selrania.base.R
import co.selrania.base.main.FromTheStart
import co.selrania.base.main.FromTheStart.shown
import co.selrania.standin.InboxEntry
import co.selrania.standin.repositories
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The inbox from the app's start: its button on the usage overview (the remote flag on) opens the
 * list, and the user reads one. (Deleting one takes a swipe, which the view-model test InboxMessagesTest
 * runs: a swipe sent as touch events didn't settle here.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MyBaseApplication::class)
class InboxJobsTest {

    private val start = FromTheStart

    @After
    fun stop() = start.stop()

    @Test
    fun listAndReadOne() {
        val now = System.currentTimeMillis()
        val inbox = start.server.repositories.inbox
        inbox.clear()
        val entries = (1..7).map { InboxEntry("Message $it", "Body $it", now - it * 60_000L, now + 86_400_000) }
        inbox += entries
        start.publish(mapOf("flag_feature_inboxmessages" to "true"))
        val main = start.startMain(start.customer().first)
        main.findViewById<View>(R.id.btnInboxMessages).performClick()
        start.frames(2_000, main)
        assertEquals(R.id.inboxMessages, main.navController.currentDestination?.id)
        assertTrue("${main.shown()}", main.shown().containsAll(listOf("Message 1", "Message 2")))

        // Reading one marks it read on the server.
        start.tap(main, "Message 1")
        assertTrue("${main.shown()}", "Body 1" in main.shown())
        start.idleUntil { entries[0].read }
        assertTrue(entries[0].read)
    }
}
