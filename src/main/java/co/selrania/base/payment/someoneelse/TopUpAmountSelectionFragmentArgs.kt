/*
 * Carries the msisdn navigation argument for the top-up amount screen. It converts that argument
 * to and from a Bundle or a SavedStateHandle, both under the key "msisdn". Both factory methods
 * throw IllegalArgumentException for a missing key or a null value, so every instance they return
 * holds a non-null msisdn.
 */
package co.selrania.base.payment.someoneelse

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class TopUpAmountSelectionFragmentArgs(
    val msisdn: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["msisdn"] = this.msisdn
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TopUpAmountSelectionFragmentArgs {
            // The class loader is set before reading so that the bundle unparcels its contents
            // with this class's loader.
            bundle.classLoader = TopUpAmountSelectionFragmentArgs::class.java.classLoader
            val __msisdn : String?
            if (bundle.containsKey("msisdn")) {
                __msisdn = bundle.getString("msisdn")
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            return TopUpAmountSelectionFragmentArgs(__msisdn)
        }

        /**
         * Applies the same checks as fromBundle to a SavedStateHandle. For example, a handle built
         * by toSavedStateHandle with msisdn "X" gives back an instance equal to the original.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TopUpAmountSelectionFragmentArgs {
            val __msisdn : String?
            if (savedStateHandle.contains("msisdn")) {
                __msisdn = savedStateHandle["msisdn"]
                if (__msisdn == null) {
                    throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            return TopUpAmountSelectionFragmentArgs(__msisdn)
        }
    }
}
