/*
 * Serializable type and weight pair, both nullable strings defaulting to null.
 */
package co.selrania.base.data.models.product.omapi

import kotlinx.serialization.Serializable

@Serializable
data class Experience(
    val experiencetype: String? = null,
    val weight: String? = null
)
