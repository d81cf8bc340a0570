/*
 * Holds one mobile transaction record that kotlinx.serialization encodes and decodes.
 */
package co.selrania.base.data.models.mobile

import kotlinx.serialization.Serializable

/**
 * Decoding fails when purchaseDate or unit is missing; other fields fall back to their defaults.
 */
@Serializable
data class TransactionVo(
    val companyId: Long = 0L,
    val description: String? = null,
    val price: String? = null,
    val purchaseDate: String,
    val service: String? = null,
    val serviceText: ServiceTextVo? = null,
    val unit: String,
)
