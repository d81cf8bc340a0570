/*
 * Serializable threshold whose fields both default to null, so either may be absent.
 */
package co.selrania.base.data.models.billing

import kotlinx.serialization.Serializable

@Serializable
data class OverConsumptionThresholdVo(
    val isEnabled: Boolean? = null,
    val value: Double? = null,
)
