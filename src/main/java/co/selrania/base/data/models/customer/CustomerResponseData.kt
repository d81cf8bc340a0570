/*
 * Serializable customer response whose four required strings have no defaults, so decoding fails
 * when any is missing.
 */
package co.selrania.base.data.models.customer

import kotlinx.serialization.Serializable

@Serializable
data class CustomerResponseData(
    val id: String,
    val parentId: String,
    val navsScore: String,
    val encryptedData: String,
)
