/*
 * Serializable value pairing a list of usage limit details with a preferenceGroup string.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class UsageLimitVo(
    val limits: List<UsageLimitDetailsVo>,
    val preferenceGroup: String,
)
