/*
 * Serializable holder of one nullable status flag; a missing key decodes to null.
 */
package co.selrania.base.data.models.product

import kotlinx.serialization.Serializable

@Serializable
data class CollectionsInfoVo(
    val status: Boolean? = null
)
