/*
 * Places cached invoice PDFs in an "invoices" folder under the app cache directory, which is
 * created on first use. Each file is named by getFileName.
 */
package co.selrania.base.invoices.detail

import android.content.Context
import co.selrania.base.data.models.billing.InvoiceData
import co.selrania.base.invoices.getFileName
import java.io.File

private const val INVOICES_DIR_NAME = "invoices"

fun getInvoicesDir(context: Context) = File(context.cacheDir, INVOICES_DIR_NAME)

fun InvoiceData.getFile(context: Context) = getInvoicesDir(context).apply {
    if (exists().not()) {
        mkdir()
    }
}.resolve(getFileName())
