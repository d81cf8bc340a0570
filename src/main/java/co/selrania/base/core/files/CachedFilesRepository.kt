/*
 * Saves byte arrays as files in named subdirectories of the app cache directory and returns them
 * as FileProvider content URI strings. store writes through createFile and saveFile, retrieve maps
 * the same directory and name back to a URI, and deleteFile removes one file. These all build
 * paths with getDirectory and withFileExtension, so a file stored with one extension is found only
 * with that same extension. copy works on content URIs through the ContentResolver instead. Every
 * operation runs on the injected dispatcher, IO by default.
 */
package co.selrania.base.core.files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.myBaseFileProviderAuthority
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CachedFilesRepository(
    private val context: Context,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : LocalFilesRepository {
    /**
     * Any failure, including getUriForFile rejecting a path outside the provider's configured
     * roots, deletes the file and rethrows, so callers get an exception rather than null.
     */
    override suspend fun store(
        directoryName: String,
        fileName: String,
        extension: String?,
        byteArray: ByteArray
    ): String =
        withContext(coroutineDispatcher) {
            try {
                val file = saveFile(directoryName, fileName, extension, byteArray)
                FileProvider.getUriForFile(
                    context,
                    context.myBaseFileProviderAuthority, file
                ).toString()
            } catch (e: Throwable) {
                // don't leave a partially written file behind
                deleteFile(directoryName, fileName, extension)
                throw e
            }
        }

    /**
     * Returns null for a missing directory, a missing or empty file, or any exception, which is
     * logged rather than thrown.
     */
    override suspend fun retrieve(directoryName: String, fileName: String, extension: String?): String? =
        withContext(coroutineDispatcher) {
            try {
                val directory = getDirectory(directoryName)
                if (!directory.exists()) {
                    return@withContext null
                }
                // For example, fileName "photo" with extension "jpg" resolves to photo.jpg inside
                // the named cache subdirectory.
                val file = directory.resolve(fileName.withFileExtension(extension))
                // validate file (to catch cases when file exists, but contains zero bytes)
                if (file.exists() && file.length() > 0) {
                    FileProvider.getUriForFile(
                        context,
                        context.myBaseFileProviderAuthority, file
                    ).toString()
                } else {
                    null
                }
            } catch (t: Throwable) {
                ExceptionLogger.logException(t)
                null
            }
        }

    override suspend fun copy(source: String, destination: String): Boolean =
        withContext(coroutineDispatcher) {
            try {
                val resolver = context.contentResolver
                // Both streams are closed by use, and any exception is logged and turned into
                // false.
                resolver.openOutputStream(Uri.parse(destination))
                    ?.use { output ->
                        resolver.openInputStream(Uri.parse(source))
                            .use { input -> input?.copyTo(output!!) }
                    }
                return@withContext true
            } catch (t: Throwable) {
                ExceptionLogger.logException(t)
                return@withContext false
            }
        }

    private suspend fun createFile(directoryName: String, fileName: String, extension: String?): File =
        withContext(coroutineDispatcher) {
            val directory = getDirectory(directoryName)
            if (!directory.exists()) {
                // mkdir creates only one level and its result is ignored, so a failure here shows
                // up later as an exception from writeBytes.
                directory.mkdir()
            }
            return@withContext directory.resolve(fileName.withFileExtension(extension))
        }

    override suspend fun deleteFile(directoryName: String, fileName: String, extension: String?): Boolean =
        withContext(coroutineDispatcher) {
            // Returns false at once when the directory is absent; otherwise the result is whether
            // File.delete succeeded.
            getDirectory(directoryName).let { directory ->
                return@withContext directory.exists() && directory.resolve(fileName.withFileExtension(extension)).delete()
            }
        }

    private suspend fun saveFile(
        directoryName: String,
        fileName: String,
        extension: String?,
        byteArray: ByteArray
    ): File =
        withContext(coroutineDispatcher) {
            // writeBytes overwrites any existing file of the same name.
            createFile(directoryName, fileName, extension).apply { writeBytes(byteArray) }
        }

    private suspend fun getDirectory(directoryName: String): File =
        withContext(coroutineDispatcher) {
            File(context.cacheDir, directoryName)
        }

    private suspend fun deleteDirectory(directoryName: String, recursively: Boolean): Boolean =
        withContext(coroutineDispatcher) {
            // Without recursion, File.delete returns false on a non-empty directory.
            getDirectory(directoryName).let { if (recursively) it.deleteRecursively() else it.delete() }
        }
}
