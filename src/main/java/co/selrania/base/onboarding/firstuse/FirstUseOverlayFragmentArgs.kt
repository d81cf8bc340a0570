/*
 * Holds the three overlay arguments and converts them to and from a Bundle or a SavedStateHandle
 * under the keys "onboardingId", "titleRes" and "bodyRes". The to* methods write all three values.
 * The from* factories require every key and reject a null id, throwing IllegalArgumentException
 * with a message that names the argument. fromBundle reads back what
 * FirstUseOverlayFragment.show() writes, so the key names in both places must stay in step.
 */
package co.selrania.base.onboarding.firstuse

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FirstUseOverlayFragmentArgs(
    val onboardingId: String,
    val titleRes: Int,
    val bodyRes: Int,
) : NavArgs {

    /**
     * Writes each field under its property name, with the resource ids as primitive ints.
     */
    @Suppress("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("onboardingId", onboardingId)
        __result.putInt("titleRes", titleRes)
        __result.putInt("bodyRes", bodyRes)
        return __result
    }

    /**
     * Stores the same keys as entries in the handle, which is the shape fromSavedStateHandle reads
     * back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["onboardingId"] = onboardingId
        __result["titleRes"] = titleRes
        __result["bodyRes"] = bodyRes
        return __result
    }

    companion object {

        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): FirstUseOverlayFragmentArgs {
            // Sets the class loader before reading, since Bundle uses it when unparcelling its
            // contents.
            bundle.classLoader = FirstUseOverlayFragmentArgs::class.java.classLoader
            val __onboardingId : String?
            if (bundle.containsKey("onboardingId")) {
                __onboardingId = bundle.getString("onboardingId")
                // A key that is present but holds null, as after putString("onboardingId", null),
                // is rejected separately from a missing key.
                if (__onboardingId == null) {
                    throw IllegalArgumentException("Argument \"onboardingId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"onboardingId\" is missing and does not have an android:defaultValue")
            }
            val __titleRes : Int
            // containsKey is checked first because getInt returns 0 for an absent key, and that 0
            // would otherwise pass silently as a resource id.
            if (bundle.containsKey("titleRes")) {
                __titleRes = bundle.getInt("titleRes")
            } else {
                throw IllegalArgumentException("Required argument \"titleRes\" is missing and does not have an android:defaultValue")
            }
            val __bodyRes : Int
            if (bundle.containsKey("bodyRes")) {
                __bodyRes = bundle.getInt("bodyRes")
            } else {
                throw IllegalArgumentException("Required argument \"bodyRes\" is missing and does not have an android:defaultValue")
            }
            // Every null or missing path above has thrown, so the id is smart-cast to non-null
            // here.
            return FirstUseOverlayFragmentArgs(__onboardingId, __titleRes, __bodyRes)
        }

        @JvmStatic
        @JvmName("fromSavedStateHandle")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FirstUseOverlayFragmentArgs {
            val __onboardingId : String?
            if (savedStateHandle.contains("onboardingId")) {
                __onboardingId = savedStateHandle["onboardingId"]
                if (__onboardingId == null) {
                    throw IllegalArgumentException("Argument \"onboardingId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"onboardingId\" is missing and does not have an android:defaultValue")
            }
            // Unlike the Bundle path, the ints are read as nullable because a handle entry can
            // hold null. Both absence and null are therefore rejected.
            val __titleRes : Int?
            if (savedStateHandle.contains("titleRes")) {
                __titleRes = savedStateHandle["titleRes"]
                if (__titleRes == null) {
                    throw IllegalArgumentException("Argument \"titleRes\" of type reference does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"titleRes\" is missing and does not have an android:defaultValue")
            }
            val __bodyRes : Int?
            if (savedStateHandle.contains("bodyRes")) {
                __bodyRes = savedStateHandle["bodyRes"]
                if (__bodyRes == null) {
                    throw IllegalArgumentException("Argument \"bodyRes\" of type reference does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bodyRes\" is missing and does not have an android:defaultValue")
            }
            // Reaching here means all three values were present and non-null, so each is
            // smart-cast to its non-null type.
            return FirstUseOverlayFragmentArgs(__onboardingId, __titleRes, __bodyRes)
        }
    }
}
