/*
 * Serializable wrapper for a nullable list of top-level offers, each possibly nested.
 */
package co.selrania.base.data.models.nextbestactions

import kotlinx.serialization.Serializable

@Serializable
data class Sdata(
    val offers: List<Offer>? = null,
)
