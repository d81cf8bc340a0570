/*
 * Holds the one required invoice id argument for the invoice detail screen and converts it to and
 * from a Bundle or a SavedStateHandle under the same "invoiceId" key. Both readers throw
 * IllegalArgumentException when the key is absent or holds null, so every instance they build has
 * a non-null id.
 */
package co.selrania.base.invoices.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InvoiceDetailFragmentArgs(
    val invoiceId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("invoiceId", this.invoiceId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("invoiceId", this.invoiceId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvoiceDetailFragmentArgs {
            // Setting the class loader first lets the bundle's values be unparcelled with this
            // class's loader.
            bundle.setClassLoader(InvoiceDetailFragmentArgs::class.java.classLoader)
            val __invoiceId : String?
            if (bundle.containsKey("invoiceId")) {
                __invoiceId = bundle.getString("invoiceId")
                // A key that is present but null gets its own message, separate from the
                // missing-key case below.
                if (__invoiceId == null) {
                    throw IllegalArgumentException("Argument \"invoiceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoiceId\" is missing and does not have an android:defaultValue")
            }
            return InvoiceDetailFragmentArgs(__invoiceId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                InvoiceDetailFragmentArgs {
            val __invoiceId : String?
            if (savedStateHandle.contains("invoiceId")) {
                __invoiceId = savedStateHandle["invoiceId"]
                if (__invoiceId == null) {
                    throw IllegalArgumentException("Argument \"invoiceId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"invoiceId\" is missing and does not have an android:defaultValue")
            }
            return InvoiceDetailFragmentArgs(__invoiceId)
        }
    }
}
