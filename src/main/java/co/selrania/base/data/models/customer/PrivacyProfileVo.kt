/*
 * Serializable privacy profile whose fields all default to null, so absent keys still decode.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyProfileVo(
    val isEnabled: Boolean? = null,
    val name: String? = null,
    val privacySettingId: String? = null,
)
