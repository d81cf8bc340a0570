/*
 * Declares suspending file operations: copy between two paths, and store, retrieve or delete a
 * file named by directory, file name and optional extension.
 */
package co.selrania.base.core.files

interface LocalFilesRepository {

    suspend fun copy(
        source: String,
        destination: String
    ): Boolean

    suspend fun store(
        directoryName: String,
        fileName: String,
        extension: String? = null,
        byteArray: ByteArray = byteArrayOf()
    ): String

    /**
     * Unlike store, retrieve may return null.
     */
    suspend fun retrieve(
        directoryName: String,
        fileName: String,
        extension: String? = null
    ): String?

    suspend fun deleteFile(
        directoryName: String,
        fileName: String,
        extension: String? = null
    ): Boolean

}
