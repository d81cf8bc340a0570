/*
 * Checks the Attachment model's rules on their own: the isTooBig byte threshold, the mapping from
 * a MIME type string to Attachment.Type, and the image flag and drawable icon that each type
 * carries. Every attachment is built with the same name and content Uri, so only its size and type
 * vary.
 */
package co.selrania.base.support

import android.net.Uri
import co.selrania.base.R
import co.selrania.base.support.message.model.Attachment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules a support message's attachments rest on: the size limit and the accepted types. */
@RunWith(RobolectricTestRunner::class)
class SupportRulesTest {

    private fun attachment(bytes: Long, type: Attachment.Type) =
        Attachment(name = "file", uri = Uri.parse("content://files/1"), byteSize = bytes, type = type)

    @Test
    fun attachmentsAbove5000000BytesAreTooBig() {
        assertFalse(attachment(5_000_000L, Attachment.Type.PDF).isTooBig)
        // The limit is inclusive: exactly 5,000,000 bytes passes and one byte more fails.
        assertTrue(attachment(5_000_001L, Attachment.Type.PDF).isTooBig)
        // 5 MiB is over the decimal limit
        assertTrue(attachment(5L * 1024 * 1024, Attachment.Type.JPEG).isTooBig)
    }

    @Test
    fun attachmentTypesComeFromTheirMimeTypesAndTellImagesFromDocuments() {
        // from ignores case, so "IMAGE/PNG" still maps to PNG. It accepts the x-ms-bmp form for
        // BMP and returns null for types outside its list.
        assertEquals(Attachment.Type.PNG, Attachment.Type.from("IMAGE/PNG"))
        assertEquals(Attachment.Type.BMP, Attachment.Type.from("image/x-ms-bmp"))
        assertNull(Attachment.Type.from("video/mp4"))
        assertTrue(attachment(1, Attachment.Type.GIF).isImage)
        assertEquals(R.drawable.ico_24_document, attachment(1, Attachment.Type.XLSX).icon)
        assertEquals(R.drawable.ico_24_image, attachment(1, Attachment.Type.BMP).icon)
    }
}
