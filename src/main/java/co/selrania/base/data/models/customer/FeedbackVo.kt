/*
 * Serializable wrapper around one optional ComplaintVo, null unless a complaint is given.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackVo(
    val complaint: ComplaintVo? = null,
)
