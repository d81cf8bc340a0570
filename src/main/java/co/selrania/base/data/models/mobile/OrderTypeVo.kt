/*
 * Holds three optional order classification strings, each null when not supplied.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

@Serializable
data class OrderTypeVo(
    val customerCategory: String? = null,
    val lineType: String? = null,
    val orderType: String? = null
)
