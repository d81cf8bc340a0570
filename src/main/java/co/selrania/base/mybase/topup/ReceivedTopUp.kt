/*
 * Builds a ReceivedTopUp from a topup history record, holding the time in milliseconds, the amount
 * as a one-time price, and an optional type and payment channel. The companion's from method drops
 * the whole record when its date or amount can't be used.
 */
package co.selrania.base.mybase.topup

import co.selrania.base.dataproviders.plan.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.date.DateTime
import co.selrania.base.data.models.safeToDoubleOrNull
import co.selrania.base.ocapi.product.model.TopupHistoryVo
import kotlinx.serialization.Serializable

/**
 * A topup the user has received.
 */
@Serializable
data class ReceivedTopUp(
    val timestamp: Long, // milliseconds
    val amount: Price,
    val type: TopUpType? = null,
    val paymentChannel: TopUpPaymentChannel? = null
) {

    companion object {

        /**
         * Create a [ReceivedTopUp] object from a [TopupHistoryVo].
         */
        fun from(data: TopupHistoryVo): ReceivedTopUp? {
            // A record without a date is skipped, not given a default time.
            val topupDate = data.topupDate ?: return null
            // The pattern expects an explicit zone offset, such as +02:00, after the seconds.
            val utcTimestamp = DateTime.parseUTCDateToMillisOrNull(topupDate, "yyyy-MM-dd'T'HH:mm:ssXXX")
                ?: return null
            // The amount text is converted leniently, and a null Price discards the record.
            val amount = Price.from(
                safeToDoubleOrNull(data.topupAmount),
                data.currency,
                PriceType.OneTime,
                true
            ) ?: return null
            val type = TopUpType.from(data.topupType)
            val channel = TopUpPaymentChannel.from(data.paymentChannel)

            return ReceivedTopUp(utcTimestamp, amount, type, channel)
        }
    }
}
