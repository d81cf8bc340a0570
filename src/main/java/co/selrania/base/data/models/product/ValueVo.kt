/*
 * Wraps one optional string, whose null default lets decoding accept input without it.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class ValueVo(
    val value: String? = null
)
