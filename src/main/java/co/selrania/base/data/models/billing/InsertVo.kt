/*
 * All three fields default to null, so decoded input may omit any of them.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

@Serializable
data class InsertVo(
    val id: String? = null,
    val type: String? = null,
    val url: String? = null,
)
