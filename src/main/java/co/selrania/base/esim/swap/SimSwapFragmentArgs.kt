/*
 * Holds the navigation arguments for the SIM swap screen and converts them to and from a Bundle or
 * a SavedStateHandle. Writing stores msisdn, simType and activationData under fixed string keys,
 * and reading looks up the same keys, so a key renamed on one side only breaks the round trip. On
 * read, msisdn is required, and a missing or null value throws IllegalArgumentException. simType
 * falls back to PHYSICAL when its key is absent, and activationData falls back to null. The Bundle
 * and SavedStateHandle paths mirror each other and must change together.
 */
package co.selrania.base.esim.swap

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class SimSwapFragmentArgs(
    val msisdn: String,
    val simType: SimType = SimType.PHYSICAL,
    val activationData: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("msisdn", this.msisdn)
        // SimType is a Kotlin enum and does not implement Parcelable, so this check is false;
        // enums are Serializable, so the else-if branch stores the value with putSerializable.
        if (Parcelable::class.java.isAssignableFrom(SimType::class.java)) {
            result.putParcelable("simType", this.simType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SimType::class.java)) {
            result.putSerializable("simType", this.simType as Serializable)
        }
        // A null activationData is still written under its key, so fromBundle sees the key and
        // reads null back.
        result.putString("activationData", this.activationData)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("msisdn", this.msisdn)
        if (Parcelable::class.java.isAssignableFrom(SimType::class.java)) {
            result.set("simType", this.simType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SimType::class.java)) {
            result.set("simType", this.simType as Serializable)
        }
        result.set("activationData", this.activationData)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimSwapFragmentArgs {
            // The class loader is set before any value is read so that the stored SimType can be
            // resolved when the Bundle is unpacked.
            bundle.classLoader = SimSwapFragmentArgs::class.java.classLoader
            val msisdn: String
            if (bundle.containsKey("msisdn")) {
                // A key that holds null is rejected just like a missing key, because msisdn has no
                // default.
                msisdn = bundle.getString("msisdn") ?: throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            val simType: SimType
            if (bundle.containsKey("simType")) {
                if (Parcelable::class.java.isAssignableFrom(SimType::class.java) || Serializable::class.java.isAssignableFrom(SimType::class.java)) {
                    // The stored value is cast back to SimType; a key that is present but holds
                    // null throws instead of taking the PHYSICAL default.
                    simType = bundle["simType"] as SimType?
                        ?: throw IllegalArgumentException("Argument \"simType\" is marked as non-null but was passed a null value.")
                } else {
                    // For the enum SimType the check above always passes, so this branch is not
                    // reached.
                    throw UnsupportedOperationException(SimType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This default matches the constructor default and SimType.default().
                simType = SimType.PHYSICAL
            }
            // An absent key and a stored null both give null.
            val activationData = if (bundle.containsKey("activationData")) {
                bundle.getString("activationData")
            } else {
                null
            }
            return SimSwapFragmentArgs(msisdn, simType, activationData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SimSwapFragmentArgs {
            val msisdn: String
            // Same contract as fromBundle: the key must exist and must hold a non-null String.
            if (savedStateHandle.contains("msisdn")) {
                msisdn = savedStateHandle.get<String>("msisdn")
                    ?: throw IllegalArgumentException("Argument \"msisdn\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"msisdn\" is missing and does not have an android:defaultValue")
            }
            val simType: SimType
            if (savedStateHandle.contains("simType")) {
                if (Parcelable::class.java.isAssignableFrom(SimType::class.java) || Serializable::class.java.isAssignableFrom(SimType::class.java)) {
                    simType = savedStateHandle.get<SimType>("simType")
                        ?: throw IllegalArgumentException("Argument \"simType\" is marked as non-null but was passed a null value")
                } else {
                    throw UnsupportedOperationException(SimType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Uses the same PHYSICAL fallback as fromBundle.
                simType = SimType.PHYSICAL
            }
            val activationData = if (savedStateHandle.contains("activationData")) {
                savedStateHandle.get<String>("activationData")
            } else {
                null
            }
            return SimSwapFragmentArgs(msisdn, simType, activationData)
        }
    }
}
