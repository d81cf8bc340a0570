/*
 * Holds one serializable invoice and derives its payment state from the amounts, status and
 * millisecond timestamps. The day counts are recomputed against the current clock on every read,
 * so two reads can differ.
 */
package co.selrania.base.data.models.billing

import co.selrania.base.util.DateTime
import kotlinx.serialization.Serializable
import kotlin.math.ceil

@Serializable
data class InvoiceData(
    val invoiceId: String,
    val accountNumber: String,
    val status: InvoiceStatus,
    val amount: Double,
    val outstandingAmount: Double,
    val currencyCode: String,
    val date: Long,
    val dueDate: Long,
) {
    /**
     * With amount 100 and 40 outstanding this is true, but it is false when all 100 is still
     * outstanding.
     */
    val isPartiallyPaid: Boolean
        get() = outstandingAmount > 0 && outstandingAmount != amount && status != InvoiceStatus.Paid

    val dueInDays: Int?
        get() = if (status == InvoiceStatus.Due) {
            val now = DateTime.currentTimeMillis
            // Partial days count as a full day still to go
            ceil((dueDate - now) / 8.64E7f).toInt()
        } else {
            null
        }

    /**
     * Integer division drops partial days, so 1.9 days past due gives 1.
     */
    val overdueDays: Int?
        get() = if (status == InvoiceStatus.Overdue) {
            val now = DateTime.currentTimeMillis
            ((now - dueDate) / 86_400_000L).toInt()
        } else {
            null
        }

    val amountPaid: Double
        get() = amount - outstandingAmount
}
