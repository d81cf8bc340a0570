/*
 * Serializable usage-limit record pairing current usage text with nested LimitsVo data and
 * preference settings; every field defaults to null, so input missing any key still decodes.
 */
package co.selrania.base.ocapi.product.model


import co.selrania.base.data.models.product.LimitsVo
import kotlinx.serialization.Serializable

@Serializable
data class MobileUsageLimitVo(
        val currentUsage: String? = null,
        val id: String? = null,
        val limit: LimitsVo? = null,
        val policyName: String? = null,
        val preferenceGroup: String? = null,
        val preferenceTypes: List<String>? = null,
)
