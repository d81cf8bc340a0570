/*
 * Serializable holder of three optional order descriptors, each null unless supplied.
 */
package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderTypeVo(
    val customerCategory: String? = null,
    val lineType: String? = null,
    val orderType: String? = null
)
