/*
 * Moves the two payment details screen arguments, under the keys "paymentTarget" and
 * "paymentMethod", into and out of a Bundle or a SavedStateHandle. Each reader throws
 * IllegalArgumentException when a key is absent or holds null. Each reader and writer also checks
 * at runtime that PaymentMethod is Parcelable or Serializable, and throws
 * UnsupportedOperationException if it is neither. Writers and readers use the same keys, so a
 * bundle built by toBundle can be passed to fromBundle to get back an equal instance.
 */
package co.selrania.base.payment.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.selrania.base.payment.model.PaymentMethod
import java.io.Serializable

/**
 * Navigation arguments of the payment details screen.
 * @param paymentTarget target of the payment
 * @param paymentMethod chosen payment method
 */
data class PaymentDetailsFragmentArgs(
    val paymentTarget: String,
    val paymentMethod: PaymentMethod
) : NavArgs {

    /**
     * Reads [PaymentDetailsFragmentArgs] from a [android.os.Bundle] or a [SavedStateHandle].
     */
    companion object {
        /**
         * Reads the arguments from [bundle]; throws if an argument is missing or null.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentDetailsFragmentArgs {
            // Setting the class loader before reading lets the bundle unparcel the app's own
            // PaymentMethod class; without it, unparcelling a custom Parcelable can fail with
            // ClassNotFoundException.
            bundle.classLoader = PaymentDetailsFragmentArgs::class.java.classLoader
            val __paymentTarget : String?
            if (bundle.containsKey("paymentTarget")) {
                // Bundle.getString returns null both for a stored null and for a value that is not
                // a String, so the check below rejects both cases.
                __paymentTarget = bundle.getString("paymentTarget")
                if (__paymentTarget == null) {
                    throw IllegalArgumentException("Argument \"paymentTarget\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentTarget\" is missing and does not have an android:defaultValue")
            }
            val __paymentMethod : PaymentMethod?
            if (bundle.containsKey("paymentMethod")) {
                // This tests the PaymentMethod class, not the stored value, so it gives the same
                // answer on every call and only decides whether the type can be carried at all.
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    // The cast is checked at runtime, so a non-null value of another type throws
                    // ClassCastException here rather than the IllegalArgumentException below.
                    __paymentMethod = bundle.get("paymentMethod") as PaymentMethod?
                } else {
                    throw UnsupportedOperationException(PaymentMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__paymentMethod == null) {
                    throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null at this point, because every other branch throws.
            return PaymentDetailsFragmentArgs(__paymentTarget, __paymentMethod)
        }

        /**
         * Reads the arguments from [savedStateHandle]; throws if an argument is missing or null.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PaymentDetailsFragmentArgs {
            // Applies the same rules as fromBundle, key by key and in the same order, reading from
            // the handle instead; no class loader is set on this path.
            val __paymentTarget : String?
            if (savedStateHandle.contains("paymentTarget")) {
                __paymentTarget = savedStateHandle["paymentTarget"]
                if (__paymentTarget == null) {
                    throw IllegalArgumentException("Argument \"paymentTarget\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentTarget\" is missing and does not have an android:defaultValue")
            }
            val __paymentMethod : PaymentMethod?
            if (savedStateHandle.contains("paymentMethod")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
                    // The generic get is typed only by the declared local, so a value of another
                    // type is not caught by the null check below.
                    __paymentMethod = savedStateHandle["paymentMethod"]
                } else {
                    throw UnsupportedOperationException(PaymentMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__paymentMethod == null) {
                    throw IllegalArgumentException("Argument \"paymentMethod\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentMethod\" is missing and does not have an android:defaultValue")
            }
            return PaymentDetailsFragmentArgs(__paymentTarget, __paymentMethod)
        }
    }

    /**
     * Converts PaymentDetailsFragmentArgs into a [Bundle].
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("paymentTarget", this.paymentTarget)
        // Parcelable is tried first, so a PaymentMethod that implements both interfaces is written
        // with putParcelable; fromBundle reads either form through bundle.get.
        if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
            result.putParcelable("paymentMethod", this.paymentMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
            result.putSerializable("paymentMethod", this.paymentMethod as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentMethod::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Converts PaymentDetailsFragmentArgs into a [SavedStateHandle].
     */
    fun toSavedStateHandle(): SavedStateHandle {
        // Uses the same keys and the same Parcelable-then-Serializable order as toBundle, so
        // fromSavedStateHandle reads its result back.
        val result = SavedStateHandle()
        result.set("paymentTarget", this.paymentTarget)
        if (Parcelable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
            result.set("paymentMethod", this.paymentMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethod::class.java)) {
            result.set("paymentMethod", this.paymentMethod as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentMethod::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
