package co.selrania.base.support.message.model

import android.net.Uri
import co.selrania.base.R

/**
 * Represents an attachment that can be uploaded by the user. Gives info about
 * the [byteSize] of the attachment, the [Type] of the file and [State] of the file
 * that is currently held and used in the UI.
 */
data class Attachment(
    val name: String,
    val uri: Uri,
    val byteSize: Long,
    val type: Type,
    val state: State = State.Ready
) {
    /**
     * Should only ever be true if [Type] is one of: [Type.JPG], [Type.JPEG], [Type.GIF], [Type.PNG], [Type.BMP]
     */
    val isImage get() = type.isImage()

    /**
     * Tells us whether the attachment has loaded all the info about the file, like the [name],
     * [byteSize] and extracted the [Type] from this file.
     */
    val isLoading: Boolean
        get() = state == State.Loading

    /**
     * Contains a reference to an icon, that can be passed into a vector-image painter. Which drawable will be
     * loaded depends on the [type], because we want to display a different icon for images vs
     * documents.
     */
    val icon: Int
        get() {
            return when (type) {
                // This when has no else, so adding a Type will not compile until it is given an
                // icon here.
                Type.JPG, Type.JPEG, Type.GIF, Type.PNG, Type.BMP -> R.drawable.ico_24_image

                Type.TXT,
                Type.DOC,
                Type.DOCX,
                Type.XLS,
                Type.XLSX,
                Type.PDF -> R.drawable.ico_24_document
            }
        }

    /**
     * Indicates whether the [byteSize] of this [Attachment] is larger than
     * 5,000,000 bytes.
     */
    val isTooBig: Boolean get() {
        // Strictly greater, so exactly 5,000,000 bytes is still allowed. The limit is decimal, so
        // a 5 MiB file (5,242,880 bytes) counts as too big.
        return byteSize > 5_000_000L
    }

    /**
     * Contains all possible types that the attchments can have.
     */
    enum class Type(val values: List<String>) {
        JPG(listOf("image/jpg")),
        JPEG(listOf("image/jpeg")),
        GIF(listOf("image/gif")),
        PNG(listOf("image/png")),
        /**
         * BMP accepts two MIME strings, so both of them resolve to BMP in from().
         */
        BMP(listOf("image/bmp", "image/x-ms-bmp")),

        TXT(listOf("text/plain")),
        DOC(listOf("application/msword")),
        DOCX(listOf("application/vnd.openxmlformats-officedocument.wordprocessingml.document")),
        XLS(listOf("application/vnd.ms-excel")),
        XLSX(listOf("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")),
        PDF(listOf("application/pdf")),
        ;

        /**
         * Indicates whether this [Type] is one of the specified [imageTypes].
         */
        fun isImage() = imageTypes.contains(this)

        companion object {
            // The getter builds a new array on every access.
            val imageTypes: Array<Type>
                get() = arrayOf(JPG, JPEG, GIF, PNG, BMP)

            // Matches case-insensitively against every MIME string of each entry, so "IMAGE/PNG"
            // gives PNG. Returns null for any unlisted MIME type.
            fun from(mimeType: String): Type? {
                return values().firstOrNull { types ->
                    types.values.any { it.equals(mimeType, ignoreCase = true) }
                }
            }
        }
    }

    /**
     * Represents which loading state this [Attachment] is in.
     */
    enum class State {
        Loading,
        Ready
    }

}
