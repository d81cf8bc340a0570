/*
 * Holds one serializable usage record: its product, type, timestamps, out-of-bundle and credit
 * prices, included, carried-over and total usage groups, and options.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.omapi.Product
import kotlinx.serialization.Serializable

/**
 * Only expiryDate and lastUpdatedDate have defaults, so by default every other field must appear
 * when decoding, even if its value is null.
 */
@Serializable
data class UsageData(
    val product: Product?,
    val expiryDate: Long? = null,
    val lastUpdatedDate: Long? = null,
    val type: String,
    val outOfBundle: Price?,
    val included: UsageItems?,
    val carryOver: UsageItems?,
    val total: UsageItems?,
    val options: List<UsageOption>,
    val credit: Price?
)
