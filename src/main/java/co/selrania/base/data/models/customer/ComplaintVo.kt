/*
 * Serializable complaint request carrying email, intent, language, remark and an optional file
 * list.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class ComplaintVo(
    val email: String,
    val files: List<FileVo>? = null,
    val intent: String,
    val language: String,
    val remark: String
)
