/*
 * Holds one mobile usage limit record for kotlinx serialization.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so input without a key still decodes.
 */
@Serializable
data class MobileUsageLimitVo (
    val currentUsage: String? = null,
    val id: String? = null,
    val limit: LimitsVo? = null,
    val policyName: String? = null,
    val preferenceGroup: String? = null,
    val preferenceTypes: List<String>? = null,
)
