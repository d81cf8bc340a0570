/*
 * Holds one barring setting as a kotlinx.serialization value, where every field is nullable and
 * defaults to null, so missing keys decode without error.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * Property names are the serialized keys, so renaming one changes the expected field name.
 */
@Serializable
data class BarringSettingVo(
    val barringGroup: String? = null,
    val barringOrder: Long? = null,
    val fraudManagerSet: Boolean? = null,
    val hasChanged: Boolean? = null,
    val id: String? = null,
    val isbarred: Boolean? = null,
    val mutualExclusionBarringIdSet: List<String>? = null,
    val name: String? = null,
)
