/*
 * Carries the one required string argument for the option detail screen, converting it between a
 * typed object, a navigation Bundle and a SavedStateHandle. The to-methods write the value under
 * the key "optionCategoryId" and the from-methods read that same key back, so the key string must
 * stay identical in all four methods. Reading throws IllegalArgumentException when the key is
 * absent or maps to null.
 */
package co.selrania.base.plan.options.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OptionDetailFragmentArgs(
    val optionCategoryId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("optionCategoryId", this.optionCategoryId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("optionCategoryId", this.optionCategoryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OptionDetailFragmentArgs {
            // The class loader is set before any get call because Bundle uses it when it unparcels
            // its contents.
            bundle.classLoader = OptionDetailFragmentArgs::class.java.classLoader
            val __optionCategoryId : String?
            if (bundle.containsKey("optionCategoryId")) {
                __optionCategoryId = bundle.getString("optionCategoryId")
                // A key that is present but was stored as null, for example by
                // putString("optionCategoryId", null), is rejected separately from a missing key.
                if (__optionCategoryId == null) {
                    throw IllegalArgumentException("Argument \"optionCategoryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"optionCategoryId\" is missing and does not have an android:defaultValue")
            }
            return OptionDetailFragmentArgs(__optionCategoryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OptionDetailFragmentArgs {
            val __optionCategoryId : String?
            if (savedStateHandle.contains("optionCategoryId")) {
                // The generic get takes its type from the String? declaration above, so a null
                // result is checked next just as in fromBundle.
                __optionCategoryId = savedStateHandle["optionCategoryId"]
                if (__optionCategoryId == null) {
                    throw IllegalArgumentException("Argument \"optionCategoryId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"optionCategoryId\" is missing and does not have an android:defaultValue")
            }
            return OptionDetailFragmentArgs(__optionCategoryId)
        }
    }
}
