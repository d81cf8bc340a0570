/*
 * Converts a top-up history record into a serializable top-up entry with a millisecond timestamp
 * and a one-time price, dropping any record whose date or amount can't be turned into a value.
 */
package co.selrania.base.data.models.topup

import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.TopupHistoryVo
import co.selrania.base.data.models.safeToDoubleOrNull
import co.selrania.base.util.DateTime
import kotlinx.serialization.Serializable

@Serializable
data class ReceivedTopUp(
    val timestamp: Long,
    val amount: Price,
    val type: TopUpType? = null,
    val paymentChannel: TopUpPaymentChannel? = null
) {
    companion object {
        fun from(data: TopupHistoryVo): ReceivedTopUp? {
            // The date must carry an offset, as in 2021-03-05T10:00:00+01:00; a null date or a
            // null parse result makes from return null.
            val timestamp = data.topupDate?.let {
                DateTime.parseUTCDateToMillisOrNull(
                    it,
                    "yyyy-MM-dd'T'HH:mm:ssXXX"
                )
            } ?: return null
            // The amount string goes through safeToDoubleOrNull and is priced as OneTime; a null
            // Price also returns null, before type and channel are read.
            val amount = Price.from(
                safeToDoubleOrNull(data.topupAmount),
                data.currency,
                PriceType.OneTime,
                true
            ) ?: return null
            val type = TopUpType.from(data.topupType)
            val paymentChannel = TopUpPaymentChannel.from(data.paymentChannel)
            return ReceivedTopUp(
                timestamp = timestamp,
                amount = amount,
                type = type,
                paymentChannel = paymentChannel
            )
        }
    }
}
