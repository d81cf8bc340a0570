/*
 * Converts a bill into invoice data for a given account. It returns null when the bill number,
 * either date, the bill amount or the account number is missing or can't be parsed.
 */
package co.selrania.base.data.models.billing

import co.selrania.base.data.models.safeToDouble
import co.selrania.base.util.DateTime

fun BillVo.toInvoiceData(account: AccountVo): InvoiceData? {
    val billNumber = billNumber ?: return null
    val statementDate = DateTime.parseUTCDateToMillisOrNull(statementDate ?: "", "yyyy-MM-dd'T'HH:mm:ss'Z'") ?: return null
    val dueDate = DateTime.parseUTCDateToMillisOrNull(dueDate ?: "", "yyyy-MM-dd'T'HH:mm:ss'Z'") ?: return null
    val amount = billAmount?.amount ?: return null

    val account = account.accountNumber ?: return null
    val paid = paid ?: false
    val value = amount.safeToDouble()

    // Paid takes priority: the paid flag or a zero or negative amount gives Paid even after the
    // due date. Otherwise a due date earlier than now gives Overdue.
    val status = if (paid || value <= 0) InvoiceStatus.Paid
    else if (dueDate < DateTime.currentTimeMillis) InvoiceStatus.Overdue
    else InvoiceStatus.Due

    return InvoiceData(
        invoiceId = billNumber,
        accountNumber = account,
        status = status,
        amount = value,
        outstandingAmount = billAmount?.outstandingDebt?.safeToDouble() ?: 0.0,
        currencyCode = billAmount?.type ?: "EUR",
        date = statementDate,
        dueDate = dueDate
    )
}
