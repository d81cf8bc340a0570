/*
 * Tests the support-message view model against an `AppOnStandIn` host, under Robolectric so the
 * Android file, MIME and bitmap classes work. Each test builds a view model from the host's
 * support-message and user repositories. Picked files are real files written to the cache
 * directory and passed as file URIs to `onFilesChosen`, whose flow of error messages is collected
 * into a list. Sent messages are checked by reading what landed in `host.server.supportMessages`.
 */
package co.selrania.base.support

import android.net.Uri
import android.webkit.MimeTypeMap
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.data.models.support.MessageReason
import co.selrania.base.data.models.support.ReasonCategory
import co.selrania.base.domain.AppOnStandIn
import co.selrania.base.invoices.awaitState
import co.selrania.base.support.message.SupportMessageCategoryViewModel
import co.selrania.base.support.message.SupportMessageViewModel
import co.selrania.base.support.message.model.Attachment
import co.selrania.standin.supportMessages
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory

/** Writing a message to support: a category, one of its reasons, the text and attachments, sent. */
@RunWith(RobolectricTestRunner::class)
class SupportMessageTest {

    /**
     * JUnit 4 makes a new test-class instance for each test method, so every test gets its own
     * host.
     */
    private val host = AppOnStandIn()
    private val context = RuntimeEnvironment.getApplication()

    /**
     * A fresh view model per call has its own attachment state, so the size check later in the
     * first test starts from no attachments.
     */
    private fun viewModel() = SupportMessageViewModel(context, host.app.repositories.supportMessage, host.app.repositories.user)

    /** A file the device's picker hands over. */
    private fun picked(name: String, bytes: Int): Uri {
        // Registers the extension so the file's type can be looked up from its name.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        // The content counts up from zero and wraps at the byte range, so its length equals
        // `bytes` but it is no valid document or image.
        val file = File(context.cacheDir, name).apply { writeBytes(ByteArray(bytes) { it.toByte() }) }
        return Uri.fromFile(file)
    }

    @Test
    fun attachmentsOverTheLimitsAreRefused() = runBlocking {
        val viewModel = viewModel()
        // Five 10-byte files, far under any size limit, so only their count can be refused.
        val files = (1..5).map { picked("page$it.pdf", 10) }
        val errors = viewModel.onFilesChosen(files).toList()
        // a fifth attachment is one too many
        assertEquals(1, errors.size)
        assertEquals(4, viewModel.attachmentState.value.attachments.size)

        // 5,000,001 bytes is one byte past five million, the smallest file this test treats as too
        // big.
        val big = viewModel().onFilesChosen(listOf(picked("scan.pdf", 5_000_001))).toList()
        assertEquals(1, big.size)
    }

    @Test
    fun somethingElseIsNotSentAsAQuestionAboutABill() = runBlocking {
        // Only messages after this count are compared, so earlier traffic on the server doesn't
        // matter.
        val sent = host.server.supportMessages.size
        viewModel().sendMessage(context, MessageReason.Bills, "Why is my bill higher?", "ruth@example.com")
        viewModel().sendMessage(context, MessageReason.SomethingElse, "Can I get a paper copy of my contract?", "ruth@example.com")
        // each reason reaches support under its own code
        assertEquals(listOf("BILL", "FOLLOW_UP_WEBFORM"), host.server.supportMessages.drop(sent).map { it.intent })
    }

    @Test
    fun aPictureTooBigThatCannotBeMadeSmallerIsRefused() {
        // With invalid image data disallowed, Robolectric's bitmap factory can't decode the byte
        // pattern, so the picture can't be shrunk.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val viewModel = viewModel()
        // Makes the file look like a JPEG image rather than a PDF.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpeg", "image/jpeg")
        // over the limit, and no picture the phone can decode, so it can't be made smaller
        val photo = picked("photo.jpeg", 5_000_001)
        // Stays null until the launched collection finishes and assigns the list.
        var errors: List<ErrorMessage>? = null
        // the screen collects on the main thread
        MainScope().launch { errors = viewModel.onFilesChosen(listOf(photo)).toList() }
        assertEquals(1, awaitState { errors }.size)
        // A refused picture adds nothing to the attachments.
        assertTrue(viewModel.attachmentState.value.attachments.isEmpty())
    }
}
