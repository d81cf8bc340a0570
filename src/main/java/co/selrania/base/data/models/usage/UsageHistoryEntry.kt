/*
 * Maps a raw HistoryVo record to a UsageHistoryEntry, returning null whenever a required part
 * cannot be built. The type is resolved first, then the timestamp is parsed from an offset date
 * string, the cost becomes a one-time Price, and the amount and recipient are chosen by type.
 */
package co.selrania.base.data.models.usage

import co.selrania.base.data.models.mobile.HistoryVo
import co.selrania.base.data.models.product.AmountUnit
import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.util.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class UsageHistoryEntry(
    val type: UsageHistoryType,
    val timestamp: Long,
    val cost: Price,
    val amount: UsageAmount?,
    val recipient: String?,
) {
    companion object {
        fun from(data: HistoryVo): UsageHistoryEntry? {
            // An unrecognised type drops the whole entry before any other field is read.
            val type = UsageHistoryType.from(data.type) ?: return null
            // A missing datetime leaves this null; it is rejected only by the later check, after
            // amount and recipient are built.
            val timestamp = data.datetime?.let { DateTime.parseUTCDateToMillisOrNull(it, "yyyy-MM-dd'T'HH:mm:ssXXX") }
            val cost = Price.from(data.price, data.priceunit, PriceType.OneTime, false)
            val amount = when (type) {
                UsageHistoryType.DATA -> {
                    // For data, missing units or unit type drop the entry instead of leaving the
                    // amount null.
                    val amount = data.usedunits ?: return null
                    val unit = data.unittype ?: return null
                    amount.toDataUsageAmount(unit)
                }

                UsageHistoryType.TEXT,
                UsageHistoryType.VOICE -> {
                    UsageAmount(
                        amount = data.usedunits ?: return null,
                        unit = AmountUnit.from(data.unittype) ?: return null,
                        type = UsageAmountType.Used,
                    )
                }

                // Pay-by-mobile entries never carry an amount.
                UsageHistoryType.PAY_BY_MOBILE -> null
            }

            // Only text and voice entries keep the destination as the recipient.
            val recipient = when (type) {
                UsageHistoryType.TEXT,
                UsageHistoryType.VOICE -> data.destination
                else -> null
            }

            if (timestamp == null || cost == null) return null

            return UsageHistoryEntry(
                type = type,
                timestamp = timestamp,
                cost = cost,
                amount = amount,
                recipient = recipient,
            )
        }
    }
}
