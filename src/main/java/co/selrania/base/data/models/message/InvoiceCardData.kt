/*
 * Serializable card payload that pairs an invoice with its price amount as one kind of CardData.
 */
package co.selrania.base.data.models.message

import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.data.models.product.Price
import kotlinx.serialization.Serializable

@Serializable
data class InvoiceCardData(
    val invoice: InvoiceData,
    val amount: Price,
) : CardData()
