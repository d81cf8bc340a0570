/*
 * Carries the order overview screen's one required navigation argument, the review data as a JSON
 * string. It converts that argument to and from a Bundle or a SavedStateHandle, both under the key
 * "orderReviewData". Both readers throw IllegalArgumentException when the key is missing or holds
 * null, so the screen cannot be built without it. The write and read sides must keep using the
 * same key string.
 */
package co.selrania.base.plan.order

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OrderOverviewFragmentArgs(
    val orderReviewData: String
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        __outBundle.putString("orderReviewData", this.orderReviewData)
        return __outBundle
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle.set("orderReviewData", this.orderReviewData)
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderOverviewFragmentArgs {
            // Sets the class loader before reading, so the bundle's contents can be read with this
            // app's classes.
            bundle.setClassLoader(OrderOverviewFragmentArgs::class.java.classLoader)
            val __orderReviewData : String?
            if (bundle.containsKey("orderReviewData")) {
                __orderReviewData = bundle.getString("orderReviewData")
                // A key that is present but holds null is rejected just like a missing key,
                // keeping the property non-null.
                if (__orderReviewData == null) {
                    throw IllegalArgumentException("Argument \"orderReviewData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderReviewData\" is missing and does not have an android:defaultValue")
            }
            return OrderOverviewFragmentArgs(__orderReviewData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderOverviewFragmentArgs {
            val __orderReviewData : String?
            if (savedStateHandle.contains("orderReviewData")) {
                // The stored value is read back as a String; null is rejected below.
                __orderReviewData = savedStateHandle["orderReviewData"]
                if (__orderReviewData == null) {
                    throw IllegalArgumentException("Argument \"orderReviewData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderReviewData\" is missing and does not have an android:defaultValue")
            }
            return OrderOverviewFragmentArgs(__orderReviewData)
        }
    }
}
