/*
 * Serializable file description with size, content type, data and file strings, every field
 * nullable and defaulting to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageFileVo(
    val bytesize: Long? = null,
    val contentType: String? = null,
    val data: String? = null,
    val file: String? = null,
)
