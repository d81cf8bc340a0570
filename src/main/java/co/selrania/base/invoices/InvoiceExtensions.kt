/*
 * Builds the display values for one invoice from InvoiceData: an icon chosen by status, a
 * formatted amount, an optional status tag, an optional paid-so-far line and a PDF file name. Each
 * function reads only the invoice and, where strings are needed, the Context.
 */
package co.selrania.base.invoices

import android.content.Context

import co.selrania.base.R
import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.data.models.billing.InvoiceStatus
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.formatting.substitutePlaceholders
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.ui.component.tag.TagModel

fun InvoiceData.getIcon(): Image = when (status) {
    InvoiceStatus.Paid -> Image.fromDrawableRes(co.selrania.base.R.drawable.ico_24_paid_bill)
    InvoiceStatus.Due, InvoiceStatus.Overdue -> Image.fromDrawableRes(co.selrania.base.R.drawable.ico_24_document)
}

fun InvoiceData.getAmountText(): Text? = amount.formatAsCurrency(currencyCode).toTextOrNull()

/**
 * The Elvis chain sets the tag's priority: overdue wins, then due-soon, then partially paid. A
 * present but non-qualifying overdueDays gives null, so the chain falls through. For example,
 * overdueDays = 0, dueInDays = 2 and amount = 10 gives a WARNING tag for "2 days".
 */
fun InvoiceData.getTag(context: Context): TagModel? = overdueDays?.let { days ->
    if (amount > 0 && days > 0) {
        val label = context.getString(R.string.invoices_overview_tag_overdue).substitutePlaceholders(
            "$days\u00A0${context.resources.getQuantityString(R.plurals.core_days, days)}"
        ).toText()
        TagModel(label, type = TagModel.Type.ERROR)
    } else {
        null
    }
} ?: dueInDays?.let { days ->
    if (amount > 0 && days >= 0 && days < 4) {
        val label = context.getString(R.string.invoices_overview_tag_due).substitutePlaceholders(
            "$days\u00A0${context.resources.getQuantityString(R.plurals.core_days, days)}"
        ).toText()
        TagModel(label, type = TagModel.Type.WARNING)
    } else {
        null
    }
} ?: if (isPartiallyPaid) {
    TagModel(
        text = Text.fromStringRes(co.selrania.base.R.string.invoices_overview_tag_partiallypaid),
        type = TagModel.Type.WARNING,
    )
} else {
    null
}

fun InvoiceData.getOutstandingAmountText(context: Context): Text? {
    // The line shows amountPaid, not the remainder. It is null unless the invoice is partially
    // paid with a positive paid amount.
    return if (isPartiallyPaid && amountPaid > 0) {
        context.getString(R.string.invoices_overview_partiallypaid_amount).substitutePlaceholders(
            amountPaid.formatAsCurrency(currencyCode),
        ).toTextOrNull()
    } else {
        null
    }
}

/**
 * For example, account 123 and invoice 45 give "123_45.pdf".
 */
fun InvoiceData.getFileName(): String =
    "${accountNumber}_$invoiceId.pdf"
