/*
 * Serializable contract terms: an early termination Price, a duration in months and an expiration
 * date held as a Long.
 */
package co.selrania.base.data.models.migration

import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

@Serializable
data class Contract(
    val earlyTerminationFee: Price,
    val durationMonths: Int,
    val expirationDate: Long
)
