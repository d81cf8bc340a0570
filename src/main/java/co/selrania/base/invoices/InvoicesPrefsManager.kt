/*
 * Keeps invoice UI flags in a separate "invoices_prefs" preference store, read and written through
 * delegated properties on prefs.
 */
package co.selrania.base.invoices

import android.content.Context
import co.selrania.base.core.data.PreferenceManager
import co.selrania.base.data.boolean
import co.selrania.base.data.long

class InvoicesPrefsManager(context: Context) : PreferenceManager(context, "invoices_prefs") {

    var firstBillWarningSeen: Boolean by prefs.boolean(KEY_FIRST_BILL_WARNING_SEEN, false)
    /**
     * The default of -1 means no dismissal has been stored yet.
     */
    var lastHigherBillDismissTimestamp: Long by prefs.long(KEY_HIGHER_BILL_DISMISS_TIMESTAMP, -1L)

    companion object {
        private const val KEY_FIRST_BILL_WARNING_SEEN = "first_bill_warning_seen"
        private const val KEY_HIGHER_BILL_DISMISS_TIMESTAMP = "key_higher_bill_dismiss_timestamp"
    }
}
