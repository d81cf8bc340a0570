/*
 * Converts the single required navigation argument dataJumpAmount between a typed object and its
 * Bundle or SavedStateHandle form. toBundle and toSavedStateHandle write the same key string that
 * fromBundle and fromSavedStateHandle read, so all four must keep it identical.
 */
package co.selrania.base.datajump

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DataJumpAnimationFragmentArgs(
    val dataJumpAmount: String,
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putString("dataJumpAmount", dataJumpAmount)
    }

    fun toSavedStateHandle() = SavedStateHandle().apply {
        this["dataJumpAmount"] = dataJumpAmount
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DataJumpAnimationFragmentArgs {
            // Sets the class loader on the Bundle before any value is read from it.
            bundle.classLoader = DataJumpAnimationFragmentArgs::class.java.classLoader
            // A missing key and a key holding null are rejected by separate checks, each throwing
            // IllegalArgumentException, because the argument has no default.
            if (!bundle.containsKey("dataJumpAmount")) {
                throw IllegalArgumentException("Required argument \"dataJumpAmount\" is missing and does not have an android:defaultValue")
            }
            return DataJumpAnimationFragmentArgs(
                dataJumpAmount = bundle.getString("dataJumpAmount")
                    ?: throw IllegalArgumentException("Argument \"dataJumpAmount\" is marked as non-null but was passed a null value.")
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DataJumpAnimationFragmentArgs {
            // Applies the same two checks as fromBundle, with no class loader step.
            if (!savedStateHandle.contains("dataJumpAmount")) {
                throw IllegalArgumentException("Required argument \"dataJumpAmount\" is missing and does not have an android:defaultValue")
            }
            return DataJumpAnimationFragmentArgs(
                dataJumpAmount = savedStateHandle.get<String>("dataJumpAmount")
                    ?: throw IllegalArgumentException("Argument \"dataJumpAmount\" is marked as non-null but was passed a null value")
            )
        }
    }
}
