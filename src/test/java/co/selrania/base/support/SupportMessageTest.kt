package co.selrania.base.support

import android.util.Base64
import co.selrania.base.data.models.customer.FileVo
import co.selrania.base.data.models.support.MessageReason
import co.selrania.base.data.models.support.ReasonCategory
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.support.message.SupportMessageCategoryViewModel
import co.selrania.standin.supportMessages
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Writing a message to support: a category, one of its reasons, the text and attachments, sent. */
@RunWith(RobolectricTestRunner::class)
class SupportMessageTest {

    private val host = AppOnStandIn()

    @Test
    fun aMessageWithItsReasonAndAttachmentReachesSupport() = runBlocking {
        host.signIn(host.customer("Lien", "Peeters", "32470555666" to "ACTIVE"))
        val reasons = SupportMessageCategoryViewModel(host.app.repositories.supportMessage)
        val reason = reasons.getReasonsForCategory(ReasonCategory.PersonalData).first()
        assertEquals(MessageReason.ChangeOfAddress, reason)

        val photo = byteArrayOf(1, 2, 3, 4)
        val file = FileVo(bytesize = 4, contentType = "image/jpeg", data = Base64.encodeToString(photo, Base64.NO_WRAP), file = "door.jpeg")
        val sent = host.app.repositories.supportMessage
            .sendMessage(reason, "I moved to Kerkstraat 1", "lien@example.com", listOf(file))
            .unwrap().first()

        assertTrue(sent)
        val message = host.server.supportMessages.last()
        assertEquals("CHANGE_OF_ADDRESS", message.intent)
        assertEquals("I moved to Kerkstraat 1", message.remark)
        assertEquals("lien@example.com", message.email)
        assertEquals("door.jpeg", message.attachments.single().name)
        assertTrue(photo.contentEquals(message.attachments.single().bytes))
    }

    @Test
    fun aMessageWithoutTextFails() = runBlocking {
        host.signIn(host.customer("Jan", "Claes", "32470777888" to "ACTIVE"))
        val before = host.server.supportMessages.size
        val result = runCatching {
            host.app.repositories.supportMessage.sendMessage(MessageReason.Bills, " ", "jan@example.com").unwrap().first()
        }
        assertTrue(result.isFailure)
        assertEquals(before, host.server.supportMessages.size)
    }
}
