/*
 * Serializable wrapper whose activeMSA list decodes to null when absent.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupBundleVo(
    val activeMSA: List<MsaDetailsVo>? = null
)
