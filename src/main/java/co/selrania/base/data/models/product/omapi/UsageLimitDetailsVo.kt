/*
 * Serializable usage-limit details; input must carry both communication preference strings, while
 * isEditable falls back to false and values to null.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class UsageLimitDetailsVo(
    val communicationPreferenceType: String,
    val communicationPreferenceTypeValue: String,
    val isEditable: Boolean = false,
    val values: List<String>? = null
)
