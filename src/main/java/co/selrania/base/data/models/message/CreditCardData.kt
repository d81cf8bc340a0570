/*
 * Message card payload that carries a credit amount as a Price and can be serialized with
 * kotlinx.serialization.
 */
package co.selrania.base.data.models.message

import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

@Serializable
data class CreditCardData(val credit: Price) : CardData()
