/*
 * Holds one trial record as kotlinx-serializable data, every field an optional string.
 */
package co.selrania.base.ocapi.product.model

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so decoding input without a key leaves that field null.
 */
@Serializable
data class TrialsVo(
    val activationDate: String? = null,
    val description: String? = null,
    val expirationDate: String? = null,
    val externalProductCode: String? = null,
    val id: String? = null,
    val name: String? = null,
    val specurl: String? = null,
    val status: String? = null
)
