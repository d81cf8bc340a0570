/*
 * Serializable product record whose three string fields are all nullable and default to null.
 */
package co.selrania.base.ocapi.customer.model

import kotlinx.serialization.Serializable

@Serializable
data class ProductVo(
	val identifier: String? = null,
	val planType: String? = null,
	val type: String? = null
)
