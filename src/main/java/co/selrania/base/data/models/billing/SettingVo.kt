/*
 * Serializable id and value pair; both are required, non-null strings.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

@Serializable
data class SettingVo(
    val id: String,
    val value: String
)
