/*
 * Holds the one required navigation argument of the amount screen, the msisdn string, and converts
 * it to and from a Bundle or SavedStateHandle under the key "msisdn". The fragment reads it lazily
 * through navArgs, which builds it from the fragment's arguments bundle.
 */
package co.selrania.base.payment.someoneelse

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InvoiceAmountSelectionFragmentArgs(
  val msisdn: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("msisdn", this.msisdn)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["msisdn"] = this.msisdn
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InvoiceAmountSelectionFragmentArgs {
      // Setting the class loader before any read lets bundle values be unparcelled with this app's
      // classes.
      bundle.setClassLoader(InvoiceAmountSelectionFragmentArgs::class.java.classLoader)
      val __msisdn : String?
      if (bundle.containsKey("msisdn")) {
        __msisdn = bundle.getString("msisdn")
        if (__msisdn == null) {
          throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
      }
      return InvoiceAmountSelectionFragmentArgs(__msisdn)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        InvoiceAmountSelectionFragmentArgs {
      // Applies the same checks as fromBundle to a handle such as one built by toSavedStateHandle.
      val __msisdn : String?
      if (savedStateHandle.contains("msisdn")) {
        __msisdn = savedStateHandle["msisdn"]
        if (__msisdn == null) {
          throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
      }
      return InvoiceAmountSelectionFragmentArgs(__msisdn)
    }
  }
}
