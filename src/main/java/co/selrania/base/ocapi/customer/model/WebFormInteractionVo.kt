/*
 * Serializable form interaction holding language, type and params, all defaulting to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class WebFormInteractionVo(
    val language: String? = null,
    val params: List<WebFormParamVo>? = null,
    val type: String? = null
)
