/*
 * Holds the two name arguments for the early-login error screen and moves them into and out of a
 * Bundle or a SavedStateHandle under the keys "firstName" and "lastName". The instance methods
 * write both values, and the companion factories read them back, rejecting input that lacks a key
 * or holds null for it. Writers and readers must use the same key strings, or a round trip fails
 * with IllegalArgumentException.
 */
package co.selrania.base.login.view.error

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EarlyLoginErrorFragmentArgs(
    val firstName: String,
    val lastName: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("firstName", this.firstName)
        result.set("lastName", this.lastName)
        return result
    }

    companion object {
        /**
         * JvmStatic lets Java code call fromBundle on the class itself rather than through
         * Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EarlyLoginErrorFragmentArgs {
            // The class loader is set before any read so that values unparceled from the bundle
            // resolve against this app's classes.
            bundle.setClassLoader(EarlyLoginErrorFragmentArgs::class.java.classLoader)
            val __firstName : String?
            if (bundle.containsKey("firstName")) {
                __firstName = bundle.getString("firstName")
                if (__firstName == null) {
                    throw IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
            }
            val __lastName : String?
            if (bundle.containsKey("lastName")) {
                __lastName = bundle.getString("lastName")
                if (__lastName == null) {
                    throw IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue")
            }
            // Both locals smart-cast to String here, because every null path above has already
            // thrown.
            return EarlyLoginErrorFragmentArgs(__firstName, __lastName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EarlyLoginErrorFragmentArgs {
            // Mirrors fromBundle key by key against a SavedStateHandle; a missing key and a null
            // value both throw.
            val __firstName : String?
            if (savedStateHandle.contains("firstName")) {
                __firstName = savedStateHandle["firstName"]
                if (__firstName == null) {
                    throw IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"firstName\" is missing and does not have an android:defaultValue")
            }
            val __lastName : String?
            if (savedStateHandle.contains("lastName")) {
                __lastName = savedStateHandle["lastName"]
                if (__lastName == null) {
                    throw IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"lastName\" is missing and does not have an android:defaultValue")
            }
            return EarlyLoginErrorFragmentArgs(__firstName, __lastName)
        }
    }
}
