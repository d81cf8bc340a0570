/*
 * Finds one invoice and serves its PDF for the detail screen. getInvoiceData collects every group
 * of every emission of the provider's invoice flow into one list, then returns the first invoice
 * whose id matches the constructor's invoiceId. getInvoicePdfIntent caches the PDF under the app
 * cache directory and returns a FileProvider URI, wrapped in a PdfResult. Clearing the view model
 * deletes that cache directory.
 */
package co.selrania.base.invoices.detail

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.myBaseFileProviderAuthority
import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.domain.dataproviders.InvoiceDataProvider
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.fold

class InvoiceDetailViewModel(private val context: Context,
                             private val dataProvider: InvoiceDataProvider,
                             private val invoiceId: String
) : ViewModel() {

    /**
     * fold needs the whole flow, so this suspends until the provider's flow completes; first
     * throws NoSuchElementException if no invoice has the id.
     */
    suspend fun getInvoiceData(): InvoiceData =
            dataProvider
                    .getAllInvoicesData().unwrap()
                    .flatMapConcat { it.groupedInvoices.asFlow() }
                    .fold(emptyList<InvoiceData>()) { result, x -> result + x.invoices }
                    .first { it.invoiceId == invoiceId }

    suspend fun getInvoicePdfIntent(invoice: InvoiceData): PdfResult {
        val file = invoice.getFile(context)

        try {
            if (!file.exists()) {
                // Downloads only when no cached file exists, and writes only the first emission of
                // the PDF flow.
                file.writeBytes(dataProvider.getInvoicePdf(invoice.accountNumber, invoice.invoiceId).unwrap().first())
            }

            return PdfResult.Success(FileProvider.getUriForFile(context, context.myBaseFileProviderAuthority, file))
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            // Deleting a partly written file stops a later call from finding it and skipping the
            // download.
            file.delete()
            return PdfResult.Failure(e)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Deletes every cached invoice PDF, not only this invoice's file.
        getInvoicesDir(context).deleteRecursively()
    }

    sealed class PdfResult {
        class Success(val uri: Uri) : PdfResult()
        class Failure(val ex: Exception) : PdfResult()
    }
}
