/*
 * Holds optional product search filters; every field defaults to null, so callers set only the
 * criteria they need.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

/**
 * Missing JSON keys decode to the null defaults instead of failing.
 */
@Serializable
data class SearchRequestVo(
    val billingAccount: String? = null,
    val description: String? = null,
    val export: Boolean? = null,
    val isExport: Boolean? = null,
    val msisdn: String? = null,
    val option: String? = null,
    val range: String? = null,
    val status: List<String>? = null,
    val tariff: String? = null,
)
