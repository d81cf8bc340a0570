/*
 * Serializable feed card payload that pairs an invoice with a Price amount, as a CardData subtype.
 */
package co.selrania.base.repositories.feed.model


import co.selrania.base.data.models.product.Price
import co.selrania.base.data.models.billing.InvoiceData
import kotlinx.serialization.Serializable

@Serializable
data class InvoiceCardData(
	val invoice: InvoiceData,
	val amount: Price,
) : CardData()
