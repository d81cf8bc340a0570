/*
 * Serializable response status, text and numeric forms both optional, defaulting null.
 */
package co.selrania.base.ocapi.billing.model

import kotlinx.serialization.Serializable

@Serializable
data class ResponseEntity (

    val statusCode: String? = null,
    val statusCodeValue: Long? = null
)
