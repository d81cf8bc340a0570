/*
 * Serializable holder of an eligible top-up list and specurl, both null when absent from input.
 */
package co.selrania.base.ocapi.product.model


import co.selrania.base.data.models.product.EligibleTopupVo
import kotlinx.serialization.Serializable

@Serializable
data class EligibleTopupsVo(
    val eligibleTopUps: List<EligibleTopupVo>? = null,
    val specurl: String? = null
)
