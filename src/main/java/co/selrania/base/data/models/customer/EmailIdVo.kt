/*
 * Serializable record of three optional strings, each defaulting to null when absent.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class EmailIdVo(
    val id: String? = null,
    val purpose: String? = null,
    val value: String? = null,
)
