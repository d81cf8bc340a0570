/*
 * Serializable pair of a nullable roaming flag and policy instance name, each null by default.
 */
package co.selrania.base.ocapi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class DataRoamingVo(
    val isEnabled: Boolean? = null,
    val policyInstanceName: String? = null
)
