package co.selrania.base.inboxmessages

import android.os.Looper
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.data.models.inbox.InboxMessages
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.inboxmessages.details.InboxMessageDetailsViewModel
import co.selrania.base.inboxmessages.overview.InboxMessagesOverviewViewModel
import co.selrania.standin.InboxEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The inbox screens' view models on the app's own use cases, against the stand-in's inbox: the list,
 * showing all of it, reading one message and deleting one.
 */
@RunWith(RobolectricTestRunner::class)
class InboxMessagesTest {

    private val host = AppOnStandIn()
    private val inbox = host.app.useCases.inbox

    /** Runs the main thread until [done] holds; the view models work on it, the network on others. */
    private fun <T> awaitOnMain(read: () -> T, done: (T) -> Boolean): T {
        val until = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value) || System.currentTimeMillis() > until) return value
            Thread.sleep(20)
        }
    }

    private fun messagesOf(viewModel: InboxMessagesOverviewViewModel): InboxMessages? =
        (viewModel.state.value as? GenericState.Success)?.value

    @Test
    fun listShowAllReadAndDelete() {
        runBlocking { host.signIn(host.customer("Lea", "Peeters", "32470${(100000..999999).random()}" to "ACTIVE")) }
        val now = System.currentTimeMillis()
        host.state.inbox.clear()
        val entries = (1..7).map { InboxEntry("Message $it", "Body $it", now - it * 60_000L, now + 86_400_000) }
        host.state.inbox += entries

        val overview = InboxMessagesOverviewViewModel(inbox.getInboxMessagesList, inbox.sendInboxMessagesActivity)
        val messages = awaitOnMain({ messagesOf(overview) }) { it != null }!!.messages
        assertEquals(entries.map { it.uuid }.toSet(), messages.map { it.messageUuid }.toSet())
        assertEquals(false, overview.showAllMessages.value)

        // The first five are displayed and so seen; show all displays the rest.
        overview.onMessagesDisplayed(messages.take(5))
        awaitOnMain({ host.state.inbox.count { it.seen } }) { it == 5 }
        overview.onShowAllMessagesClicked()
        assertTrue(overview.showAllMessages.value)

        // Reading one: the details load it and, once it is displayed, report it read.
        val toRead = messages.last()
        val details = InboxMessageDetailsViewModel(inbox.getInboxMessagesList, inbox.sendInboxMessagesActivity)
        details.loadInboxMessage(toRead.messageUuid)
        val shown = awaitOnMain({ details.state.value }) { it is GenericState.Success }
        assertEquals(toRead.payload.title, (shown as GenericState.Success).value.payload.title)
        var completed = false
        details.onMessageDisplayed(toRead) { completed = true }
        awaitOnMain({ completed }) { it }
        assertTrue(host.state.inbox.single { it.uuid == toRead.messageUuid }.read)

        // Deleting one: the server drops it and the list reloads without it.
        val toDelete = messages.first()
        overview.onMessageDeleted(toDelete)
        val after = awaitOnMain({ messagesOf(overview)?.messages }) { list -> list != null && list.none { it.messageUuid == toDelete.messageUuid } }!!
        assertTrue(host.state.inbox.single { it.uuid == toDelete.messageUuid }.deleted)
        assertEquals(6, after.size)
    }

    @Test
    fun refreshShowsWhatTheServerHasNow() {
        runBlocking { host.signIn(host.customer("Lea", "Peeters", "32470${(100000..999999).random()}" to "ACTIVE")) }
        val now = System.currentTimeMillis()
        host.state.inbox.clear()
        host.state.inbox += InboxEntry("Message 1", "Body 1", now - 60_000L, now + 86_400_000)

        val overview = InboxMessagesOverviewViewModel(inbox.getInboxMessagesList, inbox.sendInboxMessagesActivity)
        assertEquals(1, awaitOnMain({ messagesOf(overview) }) { it != null }!!.messages.size)

        // A message that came in since the list loaded shows once the user refreshes.
        val arrived = InboxEntry("Message 2", "Body 2", now - 30_000L, now + 86_400_000)
        host.state.inbox += arrived
        overview.refresh()
        val after = awaitOnMain({ messagesOf(overview)!!.messages }) { list -> list.any { it.messageUuid == arrived.uuid } }
        assertEquals(listOf("Message 1", "Message 2").toSet(), after.map { it.payload.title }.toSet())
    }
}
