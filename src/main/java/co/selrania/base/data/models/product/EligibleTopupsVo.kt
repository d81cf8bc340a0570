/*
 * Wraps an optional list of EligibleTopupVo entries alongside a specurl string; both default to
 * null when absent.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class EligibleTopupsVo(
    val eligibleTopUps: List<EligibleTopupVo>? = null,
    val specurl: String? = null
)
