/*
 * Builds a serializable price from raw fields or from an eligible option price, returning null
 * when there is no usable amount.
 */
package co.selrania.base.dataproviders.plan

import co.selrania.base.data.models.migration.EligibleOptionPrice
import co.selrania.base.data.models.product.PriceType
import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val amount: Double,
    val currencyCode: String,
    val type: PriceType,
) {
    companion object {
        fun from(
            optionPrice: EligibleOptionPrice?,
            zeroIsNull: Boolean = false
        ): Price? {
            if (optionPrice == null) return null
            return from(
                amount = optionPrice.amount,
                currencyCode = optionPrice.currencyCode,
                type = optionPrice.type,
                zeroIsNull = zeroIsNull
            )
        }

        fun from(
            amount: Double?,
            currencyCode: String?,
            type: PriceType,
            zeroIsNull: Boolean = false
        ): Price? {
            // A null amount always gives null, while 0.0 gives null only with zeroIsNull set, so
            // 0.0 with the default false yields a zero price.
            if (amount == null || (amount == 0.0 && zeroIsNull)) return null
            // A missing currency code falls back to EUR.
            return Price(amount, currencyCode ?: "EUR", type)
        }
    }
}
