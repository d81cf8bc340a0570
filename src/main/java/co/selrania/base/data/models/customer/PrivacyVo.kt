/*
 * Serializable privacy record; unlike PrivacyProfileVo, privacySettingId is a non-null Long
 * defaulting to 0.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyVo(
    val name: String? = null,
    val privacySettingId: Long = 0L,
    val rightToObject: String? = null
)
