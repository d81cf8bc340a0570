/*
 * One serializable name/value parameter; both fields default to null when absent.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class WebFormParamVo(
    val name: String? = null,
    val value: String? = null
)
