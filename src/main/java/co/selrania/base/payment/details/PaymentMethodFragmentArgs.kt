package co.selrania.base.payment.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the payment method screen.
 * @param paymentTarget target of the payment
 */
data class PaymentMethodFragmentArgs(
    val paymentTarget: String
) : NavArgs {

    /**
     * Reads [PaymentMethodFragmentArgs] from a [android.os.Bundle] or a [SavedStateHandle].
     */
    companion object {
        /**
         * Reads the arguments from [bundle]; throws if an argument is missing or null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentMethodFragmentArgs {
            // Set before the first access to the bundle, matching the other argument readers, even
            // though only a String is read here.
            bundle.classLoader = PaymentMethodFragmentArgs::class.java.classLoader
            val __paymentTarget : String?
            if (bundle.containsKey("paymentTarget")) {
                // A present key holding null and a missing key are reported separately. Neither
                // falls back to a default.
                __paymentTarget = bundle.getString("paymentTarget")
                if (__paymentTarget == null) {
                    throw IllegalArgumentException("Argument \"paymentTarget\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentTarget\" is missing and does not have an android:defaultValue")
            }
            return PaymentMethodFragmentArgs(__paymentTarget)
        }

        /**
         * Reads the arguments from [savedStateHandle]; throws if an argument is missing or null.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PaymentMethodFragmentArgs {
            // Same rules as fromBundle: a missing key or a stored null throws
            // IllegalArgumentException.
            val __paymentTarget : String?
            if (savedStateHandle.contains("paymentTarget")) {
                __paymentTarget = savedStateHandle["paymentTarget"]
                if (__paymentTarget == null) {
                    throw IllegalArgumentException("Argument \"paymentTarget\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentTarget\" is missing and does not have an android:defaultValue")
            }
            return PaymentMethodFragmentArgs(__paymentTarget)
        }
    }

    /**
     * Converts PaymentMethodFragmentArgs into a [Bundle].
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key must match the one read by fromBundle and fromSavedStateHandle for a round trip
        // to succeed.
        result.putString("paymentTarget", this.paymentTarget)
        return result
    }

    /**
     * Converts PaymentMethodFragmentArgs into a [SavedStateHandle].
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("paymentTarget", this.paymentTarget)
        return result
    }
}
