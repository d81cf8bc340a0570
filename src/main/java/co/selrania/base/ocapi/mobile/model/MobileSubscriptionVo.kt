/*
 * Holds a mobile subscription for kotlinx serialization; every field is nullable and defaults to
 * null, so input that omits a key still decodes.
 */
package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class MobileSubscriptionVo(
    val blockoptions: List<BlockOptionVo>? = null,
    val label: String? = null,
    val mobile: String? = null,
    val specurl: String? = null
)
