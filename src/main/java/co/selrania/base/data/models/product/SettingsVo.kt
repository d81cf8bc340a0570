/*
 * Holds one product setting for kotlinx serialization; every field is nullable and defaults to
 * null, so keys missing from the input decode as null.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class SettingsVo(
    val enabled: Boolean? = null,
    val groupingId: String? = null,
    val hasChanged: Boolean? = null,
    val mandatory: Boolean? = null,
    val option: OptionVo? = null,
    val settingid: String? = null,
    val thresholdValue: Double? = null,
    val type: String? = null,
    val unit: String? = null,
    val value: Double? = null,
)
