/*
 * Describes what a payment covers: a top-up, an outstanding amount over some number of unpaid
 * invoices, or an invoice. Top-ups and invoices split into the user's own line or another msisdn
 * with an optional name, and every case lists a fixed set of subtypes that a when can cover
 * exhaustively.
 */
package co.selrania.base.payment.details

import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.data.models.product.Price

sealed class PaymentSummary {

    sealed class TopUp: PaymentSummary() {
        data class Self(val amount: Price, val msisdn: String) : TopUp()
        data class SomeoneElse(val msisdn: String, val name: String?, val amount: Price) : TopUp()
    }

    data class OutstandingAmount(
        val amount: Price,
        val unpaidInvoiceCount: Int
    ) : PaymentSummary()

    sealed class Invoice: PaymentSummary() {
        data class Self(val invoice: InvoiceData) : Invoice()
        data class SomeoneElse(val msisdn: String, val name: String?, val amount: Price) : Invoice()
    }
}
