/*
 * Serializable status code as text and as a number; both fields default to null when absent.
 */
package co.selrania.base.ocapi.sales.model

import kotlinx.serialization.Serializable

@Serializable
data class ResponseEntity(
    val statusCode: String? = null,
    val statusCodeValue: Long? = null
)
