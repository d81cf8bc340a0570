/*
 * Converts the screen's single required navigation argument, the order review JSON string, between
 * a typed value and Bundle or SavedStateHandle form. Writing and reading both use the key
 * orderReviewData, so each to method round-trips with its matching from method. The readers reject
 * a missing key or a null value with IllegalArgumentException rather than returning a null field.
 */
package co.selrania.base.plan.options.review

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ReviewOptionsFragmentArgs(
    val orderReviewData: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderReviewData", this.orderReviewData)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["orderReviewData"] = this.orderReviewData
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewOptionsFragmentArgs {
            // Sets the class loader before any read, so values in the bundle are resolved against
            // this class's loader.
            bundle.classLoader = ReviewOptionsFragmentArgs::class.java.classLoader
            val orderReviewData: String?
            if (bundle.containsKey("orderReviewData")) {
                orderReviewData = bundle.getString("orderReviewData")
                if (orderReviewData == null) {
                    throw IllegalArgumentException("Argument \"orderReviewData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderReviewData\" is missing and does not have an android:defaultValue")
            }
            return ReviewOptionsFragmentArgs(orderReviewData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ReviewOptionsFragmentArgs {
            val orderReviewData: String?
            if (savedStateHandle.contains("orderReviewData")) {
                orderReviewData = savedStateHandle["orderReviewData"]
                if (orderReviewData == null) {
                    throw IllegalArgumentException("Argument \"orderReviewData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderReviewData\" is missing and does not have an android:defaultValue")
            }
            return ReviewOptionsFragmentArgs(orderReviewData)
        }
    }
}
