/*
 * Serializable file payload with a content type, a data string and a file name, plus an optional
 * byte size and field name that default to null.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class FileVo(
    val bytesize: Long? = null,
    val contentType: String,
    val data: String,
    val fieldname: String? = null,
    val file: String,
)
