/*
 * Serializable attachment record whose content type, data and name all default to null when
 * absent.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class AttachmentVo(
    val contentType: String? = null,
    val data: String? = null,
    val name: String? = null,
)
