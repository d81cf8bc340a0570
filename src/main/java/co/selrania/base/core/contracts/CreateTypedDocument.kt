package co.selrania.base.core.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

/**
 * An [ActivityResultContract] that displays the system document picker for the caller to create a
 * new document, tagged with a specific MIME type. The user chooses a location and file name before
 * returning that file's `Uri` (see [Intent.getData]) if successful, or `null` otherwise.
 *
 * Example:
 *
 * ```kotlin
 * val createRecording = registerForActivityResult(CreateTypedDocument.CreateAudioMpeg) { uri ->
 *     uri?.let { writeRecordingToFile(cachedOutputFile, it) {
 *         notifyFileSummaryChanged()
 *     }}
 * }
 *
 * createRecording.launch("Call recording.mp3")
 * ```
 *
 * @param documentType the [DocumentType] which has a valid MIME type
 */
sealed class CreateTypedDocument(private val documentType: DocumentType) : ActivityResultContracts.CreateDocument() {

    /**
     * An [ActivityResultContract] that displays the system document picker for the caller to create
     * a new document, tagged with a specific MIME type. The user chooses a location and file name
     * before returning that file's `Uri` (see [Intent.getData]) if successful, or `null` otherwise.
     *
     * @see [CreateTypedDocument]
     */
    object CreateAudioMpeg : CreateTypedDocument(DocumentType.AUDIO_MPEG)

    /**
     * The base contract builds the intent from the input file name, and setType then replaces its
     * MIME type with this document type.
     */
    override fun createIntent(context: Context, input: String): Intent {
        return super.createIntent(context, input)
            .setType(documentType.mimeType)
    }

}
