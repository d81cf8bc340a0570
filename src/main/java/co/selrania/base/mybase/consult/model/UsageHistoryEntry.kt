/*
 * Turns a raw HistoryVo usage record into a UsageHistoryEntry, or into null when the record can't
 * be used. The companion's from resolves the type first. It then parses the timestamp and builds a
 * one-time price, and picks the amount and recipient by type. Data amounts pass through
 * toDataUsageAmount so their unit is rescaled.
 */
package co.selrania.base.mybase.consult.model


import co.selrania.base.dataproviders.plan.AmountUnit
import co.selrania.base.dataproviders.plan.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.dataproviders.usage.UsageAmount
import co.selrania.base.dataproviders.usage.UsageAmountType
import co.selrania.base.date.DateTime
import co.selrania.base.mybase.core.toMB
import co.selrania.base.data.models.mobile.HistoryVo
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

        /**
         * Returns null for an unknown type, a missing or unparsable datetime, or a null price. It
         * also returns null when a voice, text or data record lacks usedunits or a recognised
         * unittype.
         */
        fun from(data: HistoryVo): UsageHistoryEntry? {
            val type = UsageHistoryType.from(data.type)
                ?: return null

            val timestamp = data.datetime?.let { DateTime.parseUTCDateToMillisOrNull(it, "yyyy-MM-dd'T'HH:mm:ssXXX") }
            val cost = Price.from(
                amount = data.price,
                currencySymbol = data.priceunit,
                type = PriceType.OneTime,
                perUnit = false,
            )
            val amount = when(type) {
                // Pay-by-mobile records keep a cost but have no usage amount.
                UsageHistoryType.PAY_BY_MOBILE -> null
                UsageHistoryType.VOICE,
                UsageHistoryType.TEXT -> {
                    val value = data.usedunits ?: return null
                    val unit = AmountUnit.from(data.unittype) ?: return null
                    UsageAmount(
                        type = UsageAmountType.Used,
                        value = value,
                        unit = unit,
                    )
                }
                UsageHistoryType.DATA -> {
                    // Data uses the raw unittype string here, because toDataUsageAmount converts
                    // it to megabytes itself.
                    val usedUnits = data.usedunits ?: return null
                    val unitType = data.unittype ?: return null
                    usedUnits.toDataUsageAmount(unitType)
                }
            }

            // Only voice and text records take the destination as the recipient.
            val recipient = when(type) {
                UsageHistoryType.VOICE,
                UsageHistoryType.TEXT -> data.destination
                UsageHistoryType.PAY_BY_MOBILE,
                UsageHistoryType.DATA -> null
            }

            // Both values must be present, since the entry's timestamp and cost fields are
            // non-null.
            return if(timestamp == null || cost == null) {
                null
            }
            else {
                UsageHistoryEntry(
                    type = type,
                    timestamp = timestamp,
                    cost = cost,
                    amount = amount,
                    recipient = recipient,
                )
            }
        }
    }
}

// Picks KB, MB or GB depending on the size in megabytes.
private fun Double.toDataUsageAmount(unit: String): UsageAmount {
    val megaBytes = toMB(this, unit)
    // For example, 0.5 MB becomes 512 KB, 0.98 MB stays 0.98 MB, and 1500 MB becomes about 1.46
    // GB.
    val (converted, unit) = if(megaBytes <= 0.97) {
        megaBytes * 1_024 to AmountUnit.KB
    } else if(megaBytes < 1000.0) {
        megaBytes to AmountUnit.MB
    }
    else {
        (megaBytes / 1_024) to AmountUnit.GB
    }
    return UsageAmount(
        type = UsageAmountType.Used,
        value = converted,
        unit = unit,
    )
}
