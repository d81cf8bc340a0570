/*
 * Serializable record for one top-up; every field is nullable and defaults to null, so a JSON
 * object missing any key still decodes.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class EligibleTopupVo(
    val amount: String? = null,
    val bonuses: List<BonusVo>? = null,
    val currency: String? = null,
    val validity: String? = null
)
