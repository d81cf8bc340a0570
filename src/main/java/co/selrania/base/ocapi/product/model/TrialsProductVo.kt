/*
 * Wraps a nullable list of TrialsVo, which stays null when the input omits it.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

@Serializable
data class TrialsProductVo(
    val trials: List<TrialsVo>? = null
)
