/*
 * Serializable record of a recipient's id, flags and primary and secondary email and mobile
 * values.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any field.
 */
@Serializable
data class RecipientVo(
    val hasChanged: Boolean? = null,
    val id: String? = null,
    val mandatory: Boolean? = null,
    val primaryemail: ValueVo? = null,
    val primarymobile: ValueVo? = null,
    val secondaryemail: ValueVo? = null,
    val secondarymobile: ValueVo? = null,
)
