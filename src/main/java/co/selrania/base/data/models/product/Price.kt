/*
 * Builds nullable Price values from raw fields or an EligibleOptionPrice; the option overload
 * delegates to the raw one, so both share its null and zero rules.
 */
package co.selrania.base.data.models.product

import co.selrania.base.data.models.migration.EligibleOptionPrice
import kotlinx.serialization.Serializable

@Serializable
data class Price(val amount: Double, val currencyCode: String, val type: PriceType) {
	companion object {

		fun from(amount: Double?, currencyCode: String?, type: PriceType, zeroIsNull: Boolean = false): Price? {
			return when {
				// For example, amount 0.0 with zeroIsNull gives null, and a null currency becomes
				// EUR.
				amount != null && (amount != 0.0 || !zeroIsNull) -> Price(amount, currencyCode ?: "EUR", type)
				else -> null
			}
		}

		fun from(optionPrice: EligibleOptionPrice?, zeroIsNull: Boolean = false): Price? {
			return when {
				optionPrice != null -> from(optionPrice.amount, optionPrice.currencyCode, optionPrice.type, zeroIsNull)
				else -> null
			}
		}
	}
}
