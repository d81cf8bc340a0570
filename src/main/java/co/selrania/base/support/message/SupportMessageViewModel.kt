/*
 * Keeps the attachment list for a support message in a StateFlow, checks and shrinks the files the
 * user picks, and sends the message with every attachment Base64-encoded. onFilesChosen reads each
 * URI's name, size and type, adds it as Loading through addAttachment, then in a second pass marks
 * it Ready, replaces an oversized image with a JPEG re-encode, or drops an oversized non-image,
 * emitting each distinct error once. For the camera, getTempPictureFileUri must be called first:
 * it creates a cache file and remembers its file Uri, which onPictureTaken then feeds through
 * onFilesChosen. sendMessage reads the current attachments through getFiles, and onCleared deletes
 * the picture cache directory.
 */
package co.selrania.base.support.message

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.annotation.VisibleForTesting
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.selrania.android.serviceprovider.core.ServiceProvider
import co.selrania.android.serviceprovider.core.logging.LoggingService
import co.selrania.base.R
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.myBaseFileProviderAuthority
import co.selrania.base.data.models.customer.ContactInfoVo
import co.selrania.base.data.models.customer.EmailIdVo
import co.selrania.base.data.models.customer.FileVo
import co.selrania.base.data.models.support.MessageReason
import co.selrania.base.data.repositories.SupportMessageRepository
import co.selrania.base.data.repositories.UserRepository
import co.selrania.base.support.message.model.Attachment
import co.selrania.base.util.orNullIfEmpty
import co.selrania.base.util.removeIfLast
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class SupportMessageViewModel(
    private val application: Application,
    private val messagingRepo: SupportMessageRepository,
    private val userRepo: UserRepository
) : ViewModel() {
    /**
     * A file Uri, not the FileProvider one, of the temp file most recently made by
     * getTempPictureFile, which both getTempPictureFileUri and compressBitmap call; onPictureTaken
     * consumes and clears it.
     */
    private var tempPictureFileUri: Uri? = null

    /**
     * Read once when the view model is built, so later changes to the user's contact info are not
     * seen here.
     */
    private val emailAddress = userRepo.primaryUser?.emailAddress
    val showEmailInput = emailAddress.isNullOrBlank()

    private val _attachmentState = MutableStateFlow(AttachmentState())
    val attachmentState: StateFlow<AttachmentState> = _attachmentState

    suspend fun sendMessage(
        context: Context,
        reason: MessageReason,
        message: String,
        emailAddress: String? = null,
        saveEmail: Boolean = false
    ): String {
        // An explicit emailAddress wins over the stored one; the exception is thrown only when
        // both are null.
        val email = emailAddress ?: this.emailAddress
            ?: throw IllegalStateException("Required value was null.")

        // Snapshot of the attachments at call time, encoded before the request is made.
        val files = getFiles(context)
        // The send is awaited by taking the first value of the returned flow; a failure thrown
        // there skips the email save below.
        messagingRepo.sendMessage(reason, message, email, files.orNullIfEmpty())
            .unwrap()
            .first()

        // The address is saved only after the message went out.
        if (saveEmail) {
            updateEmailAddress(email)
        }

        return email
    }

    /**
     * Failures are logged and swallowed, so a failed save never fails sendMessage, which has
     * already sent the message.
     */
    private suspend fun updateEmailAddress(email: String) {
        userRepo.updateContactInfo(
            ContactInfoVo(
            emails = listOf(EmailIdVo(value = email))
            )
        )
            .unwrap()
            .catch { ExceptionLogger.logException(it) }
            .collect()
    }

    /**
     * withContext returns only after every launched child finishes, so the list is complete when
     * returned; reads run in parallel, so its order may differ from the attachment order, and any
     * failing read cancels the rest and propagates to sendMessage.
     */
    private suspend fun getFiles(context: Context): List<FileVo> =
        withContext(Dispatchers.IO) {
            val files = mutableListOf<FileVo>()
            _attachmentState.value.attachments.forEach { attachment ->
                launch {
                    val stream = context.contentResolver.openInputStream(attachment.uri)!!
                    val content = Base64.encodeToString(stream.buffered().use { it.readBytes() }, Base64.NO_WRAP)
                    // Attachments are read in parallel, so adding to the shared list is guarded
                    synchronized(files) {
                        files.add(
                            FileVo(
                                bytesize = attachment.byteSize,
                                contentType = attachment.type.values.first(),
                                data = content,
                                file = attachment.name
                            )
                        )
                    }
                }
            }
            files
        }

    /**
     * A cold flow: nothing is read or added until it is collected, and each collection processes
     * the URIs again.
     */
    fun onFilesChosen(uris: List<Uri>): Flow<ErrorMessage> =
        flow {
            ServiceProvider.get(LoggingService::class.java).log(
                TAG,
                "onFilesChosen\n${uris.joinToString(separator = "\n") { it.toString() }}"
            )

            // Errors already emitted during this collection, used by emitError for de-duplication.
            val errors = mutableSetOf<ErrorMessage>()

            val previewAttachments = mutableListOf<Attachment>()
            uris.forEach { uri ->
                val name = getFileNameFromUri(uri = uri)
                val size = getFileSizeFromUri(uri = uri)
                val type = getFileTypeFromUri(uri = uri)
                // A missing type with a known name is reported as unsupported; any other missing
                // value gives the generic error.
                if (name == null || size == null || type == null) {
                    if (type == null && name != null) {
                        emitError(
                            errors = errors,
                            message = ErrorMessage.attachmentsUnsupportedFileType(
                                context = application,
                                name = name
                            )
                        )
                    } else {
                        emitError(errors, ErrorMessage.attachmentsGeneric)
                    }
                } else {
                    val attachment = Attachment(
                        name = name,
                        uri = uri,
                        byteSize = size,
                        type = type,
                        state = Attachment.State.Loading
                    )
                    // A non-null result means the list went past the limit; the attachment is then
                    // not in the published state and gets no second pass.
                    when (val result = addAttachment(attachment)) {
                        null -> {
                            previewAttachments.add(attachment)
                        }

                        else -> emitError(errors, result)
                    }
                }
            }

            // All additions happen before this pass, so canAddAttachment stays false while any
            // entry is still Loading.
            previewAttachments.forEach {
                if (it.isTooBig) {
                    if (it.isImage) {
                        // The job runs in viewModelScope rather than the collector's scope;
                        // cancelling the collector stops the wait but not the compression or the
                        // state update.
                        val compressed = viewModelScope.async {
                            val result = compressImageAttachment(attachment = it)
                            if (result != null) {
                                // Replaces the Loading entry with the Ready copy that points at
                                // the compressed file.
                                updateAttachment(it.name) { attachment ->
                                    result
                                }
                            } else {
                                removeAttachment(it.name)
                            }
                            result
                        }.await()
                        // Null means compression failed and the entry was already removed, so only
                        // the error is left to report.
                        if (compressed == null) {
                            emitError(
                                errors,
                                ErrorMessage.attachmentsFileTooBig(
                                    context = application,
                                    name = it.name
                                )
                            )
                        }
                    } else {
                        // Only images can be shrunk; any other oversized file is dropped.
                        removeAttachment(it.name)
                        emitError(
                            errors,
                            ErrorMessage.attachmentsFileTooBig(
                                context = application,
                                name = it.name
                            )
                        )
                    }
                } else {
                    // Within the size limit, so the entry just moves from Loading to Ready.
                    updateAttachment(it.name) { attachment ->
                        attachment.copy(state = Attachment.State.Ready)
                    }
                }
            }
        }

    // Emits each distinct error only once per selection
    private suspend fun FlowCollector<ErrorMessage>.emitError(
        errors: MutableSet<ErrorMessage>,
        message: ErrorMessage
    ) {
        if (errors.contains(message).not()) {
            errors.add(message)
            emit(message)
        }
    }

    /**
     * Returns the generic error when no temp picture file was made first; clearing the field means
     * a second call without a new picture also gets that error.
     */
    suspend fun onPictureTaken(): ErrorMessage? {
        val fileUri = tempPictureFileUri ?: return ErrorMessage.attachmentsGeneric
        tempPictureFileUri = null
        // firstOrNull stops collecting at the first emitted error, so later steps of onFilesChosen
        // for this picture do not run; with no error the flow completes and null is returned.
        return onFilesChosen(listOf(fileUri)).firstOrNull()
    }

    /**
     * Example: with four attachments, adding a fifth gives a list of five, the published state
     * keeps only the first four, and attachmentsTooMany is returned.
     */
    private fun addAttachment(attachment: Attachment): ErrorMessage? {
        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            "addAttachment\n$attachment"
        )

        val list = _attachmentState.value.attachments.toMutableList()
        list.add(attachment)
        updateAttachmentState(attachments = list)
        return if (list.size > MAX_AMOUNT_ATTACHMENTS) ErrorMessage.attachmentsTooMany else null
    }

    /**
     * Matches by name and takes the last match, so with duplicate names the most recently added
     * entry is changed; an unknown name changes nothing.
     */
    internal fun updateAttachment(name: String, block: (Attachment) -> Attachment) {
        val attachments = _attachmentState.value.attachments

        val index = attachments.indexOfLast { it.name == name }
        if (index != -1) {
            val updatedAttachment = block(attachments[index])
            ServiceProvider.get(LoggingService::class.java).log(
                TAG,
                "updateAttachment:\n$updatedAttachment"
            )
            val list = attachments.toMutableList().also {
                it[index] = updatedAttachment
            }
            updateAttachmentState(attachments = list)
        }
    }

    private fun removeAttachment(name: String) {
        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            "removeAttachment: $name"
        )
        val list = _attachmentState.value.attachments.toMutableList()
        list.removeIfLast { it.name == name }
        updateAttachmentState(attachments = list)
    }

    /**
     * An index past the end removes nothing, but the state is published again either way.
     */
    fun removeAttachment(index: Int) {
        ServiceProvider.get(LoggingService::class.java).log(
            TAG,
            "removeAttachment: index:$index"
        )
        val list = _attachmentState.value.attachments.toMutableList()
        if (index <= list.lastIndex) {
            list.removeAt(index)
        }

        updateAttachmentState(attachments = list)
    }

    /**
     * canAddAttachment is computed from the untruncated list: three Ready entries give true, three
     * with one Loading give false, four or more give false.
     */
    private fun updateAttachmentState(attachments: List<Attachment>) {
        _attachmentState.value =
            AttachmentState(
                attachments = attachments.take(MAX_AMOUNT_ATTACHMENTS),
                canAddAttachment = attachments.size < MAX_AMOUNT_ATTACHMENTS && !attachments.any { it.isLoading }
            )
    }

    /**
     * Only this directory level is created; the cache directory itself is the app's own.
     */
    private fun getTempPictureFile(): File {
        val pictureCacheDir = application.pictureCacheDir
        if (!pictureCacheDir.exists()) {
            pictureCacheDir.mkdir()
        }
        val filePrefix = application.getString(
            R.string.support_message_new_attachment_fileprefix_picture
        )
        // createTempFile adds a unique part between prefix and suffix, so repeated captures never
        // overwrite each other.
        val file = File.createTempFile("$filePrefix-", ".jpeg", pictureCacheDir)
        tempPictureFileUri = Uri.fromFile(file)
        return file
    }

    /**
     * Creates a new temp file on each call and returns a FileProvider content Uri for it, so a
     * camera app outside this process can write into it.
     */
    fun getTempPictureFileUri(): Uri {
        val context: Context = application
        return FileProvider.getUriForFile(
            context,
            context.myBaseFileProviderAuthority,
            getTempPictureFile()
        )
    }

    private val Context.pictureCacheDir: File
        get() = File(cacheDir, ATTACHMENT_PIC_DIR_NAME)

    /**
     * Returns the original uri, a file Uri for a re-encoded JPEG, or null when decoding or
     * encoding fails, since any exception is logged and mapped to null.
     */
    private suspend fun compressBitmap(uri: Uri): Uri? =
        withContext(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                inputStream = application.contentResolver.openInputStream(uri)
                val bitmap = BitmapFactory.decodeStream(inputStream)

                // This is the decoded bitmap's in-memory size, not the file size: a 1000x1000
                // image at 4 bytes per pixel is 4,000,000 bytes, under the limit, so its uri is
                // returned unchanged.
                var byteCount = bitmap.byteCount.toLong()

                if (byteCount <= MAX_ATTACHMENT_BYTESIZE) {
                    return@withContext uri
                }

                val file = getTempPictureFile()

                // Lower the JPEG quality step by step until the file is small enough
                var counter = 0
                while (byteCount > MAX_ATTACHMENT_BYTESIZE) {
                    // Quality goes 100, 90, 80 and so on down to 0, one step for each pass.
                    val quality = 100 - (counter * 10)
                    // Each pass overwrites the same file, so only the last encoding is kept.
                    outputStream = file.outputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)

                    // Closing before reading the length makes sure the whole encoding is on disk.
                    outputStream.close()

                    byteCount = file.length()

                    counter++
                    if (counter > 10) {
                        // Caught by the handler below, so the caller gets null.
                        throw RuntimeException("Bitmap compression is taking too many attempts.")
                    }
                }

                Uri.fromFile(file)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                null
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        }

    @VisibleForTesting
    internal suspend fun compressImageAttachment(attachment: Attachment): Attachment? {
        return if (attachment.isImage && attachment.isTooBig) {
            val compressedUri = compressBitmap(uri = attachment.uri)
            if (compressedUri != null) {
                val fileSize = getFileSizeFromUri(uri = compressedUri)
                val fileType = getFileTypeFromUri(uri = compressedUri)

                if (fileSize != null && fileType != null) {
                    attachment.copy(
                        uri = compressedUri,
                        byteSize = fileSize,
                        type = fileType,
                        state = Attachment.State.Ready
                    )
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            attachment.copy(state = Attachment.State.Ready)
        }
    }

    private fun getFileNameFromUri(uri: Uri): String? {
        // Content Uris are asked through the resolver; any other Uri goes through toFile, which
        // only accepts the file scheme and throws otherwise.
        return if (uri.scheme == "content") {
            // Null when the provider returns no cursor.
            application.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                cursor.moveToFirst()
                cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
        } else {
            uri.toFile().name
        }
    }

    private fun getFileSizeFromUri(uri: Uri): Long? {
        return if (uri.scheme == "content") {
            // Same split as getFileNameFromUri, reading the size column for content Uris and the
            // file length for file Uris.
            application.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                cursor.moveToFirst()
                cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
            }
        } else {
            uri.toFile().length()
        }
    }

    private fun getFileTypeFromUri(uri: Uri): Attachment.Type? {
        // Content Uris use the provider's MIME type; file Uris, such as camera and compressed
        // pictures, derive it from the file extension.
        return if (uri.scheme == "content") {
            application.contentResolver.getType(uri)?.let {
                Attachment.Type.from(mimeType = it)
            }
        } else {
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                ?.let { Attachment.Type.from(mimeType = it) }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Removes captured and compressed pictures, which exist only for the lifetime of this view
        // model.
        application.pictureCacheDir.deleteRecursively()
    }

    /**
     * Published through attachmentState; holds at most MAX_AMOUNT_ATTACHMENTS entries.
     */
    data class AttachmentState(
        val attachments: List<Attachment> = emptyList(),
        val canAddAttachment: Boolean = true
    )

    companion object {
        private const val TAG = "SupportMessageViewModel"

        private const val MAX_AMOUNT_ATTACHMENTS = 4
        /**
         * compressBitmap compares both the decoded bitmap size and the re-encoded file length
         * against this byte limit.
         */
        const val MAX_ATTACHMENT_BYTESIZE = 5_000_000L

        private const val ATTACHMENT_PIC_DIR_NAME = "support-attachments"
    }
}
