/*
 * Packs and unpacks the one required navigation argument, paymentType, for the phone number
 * selection screen. It writes to or reads from a Bundle or a SavedStateHandle under the key
 * "paymentType". Every method checks at run time whether PaymentType is Parcelable or Serializable
 * and uses the matching call. If it is neither, the method throws UnsupportedOperationException.
 * Reading fails with IllegalArgumentException when the key is missing or its value is null, so a
 * built instance never holds a null paymentType.
 */
package co.selrania.base.payment.someoneelse

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.selrania.base.payment.model.PaymentType
import java.io.Serializable

data class PhoneNumberSelectionFragmentArgs(
    val paymentType: PaymentType
) : NavArgs {
  /**
   * Parcelable wins when PaymentType implements both interfaces. An enum takes the Serializable
   * branch because Java enums are always Serializable.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
      result.putParcelable("paymentType", this.paymentType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
      result.putSerializable("paymentType", this.paymentType as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same key and the same type checks as toBundle, so fromSavedStateHandle can read the
   * value back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java)) {
      result.set("paymentType", this.paymentType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
      result.set("paymentType", this.paymentType as Serializable)
    } else {
      throw UnsupportedOperationException(PaymentType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhoneNumberSelectionFragmentArgs {
      // The bundle uses this class's class loader so that a Parcelable PaymentType can be
      // recreated when the bundle is read.
      bundle.setClassLoader(PhoneNumberSelectionFragmentArgs::class.java.classLoader)
      val __paymentType : PaymentType?
      if (bundle.containsKey("paymentType")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
          __paymentType = bundle.get("paymentType") as PaymentType?
        } else {
          throw UnsupportedOperationException(PaymentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Rejects a key that is present but holds null. A missing key is handled by the else
        // branch below. Both cases throw IllegalArgumentException, but with different messages.
        if (__paymentType == null) {
          throw IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue")
      }
      return PhoneNumberSelectionFragmentArgs(__paymentType)
    }

    /**
     * Does the same as fromBundle, reading from a SavedStateHandle. For example, a handle with no
     * "paymentType" entry throws the missing-argument error, and one whose entry is null throws
     * the null-value error.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PhoneNumberSelectionFragmentArgs {
      val __paymentType : PaymentType?
      if (savedStateHandle.contains("paymentType")) {
        if (Parcelable::class.java.isAssignableFrom(PaymentType::class.java) ||
            Serializable::class.java.isAssignableFrom(PaymentType::class.java)) {
          __paymentType = savedStateHandle.get<PaymentType?>("paymentType")
        } else {
          throw UnsupportedOperationException(PaymentType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__paymentType == null) {
          throw IllegalArgumentException("Argument \"paymentType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentType\" is missing and does not have an android:defaultValue")
      }
      return PhoneNumberSelectionFragmentArgs(__paymentType)
    }
  }
}
