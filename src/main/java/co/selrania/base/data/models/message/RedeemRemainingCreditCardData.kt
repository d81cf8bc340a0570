/*
 * Serializable CardData payload pairing an option category id with a required remaining-credit
 * Price.
 */
package co.selrania.base.data.models.message

import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

@Serializable
data class RedeemRemainingCreditCardData(
    val optionCategoryId: String,
    val remainingCredit: Price,
) : CardData()
