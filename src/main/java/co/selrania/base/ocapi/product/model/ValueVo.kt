/*
 * Serializable wrapper for one optional string value, null when absent.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class ValueVo(val value: String? = null)
