/*
 * Carries the new message's category and reason through a navigation Bundle. toBundle writes both
 * under the keys "category" and "reason", and fromBundle reads the same keys back, so the two must
 * stay in step.
 */
package co.selrania.base.support.message

import android.os.Bundle
import androidx.navigation.NavArgs
import co.selrania.base.data.models.support.MessageReason
import co.selrania.base.data.models.support.ReasonCategory

/**
 * The new message's category and reason, as the reason list (actionSelectReason) and the
 * personal-information screen hand them on.
 */
data class SupportMessageFragmentArgs(
    val category: ReasonCategory,
    val reason: MessageReason,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("category", category)
        putSerializable("reason", reason)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SupportMessageFragmentArgs {
            bundle.classLoader = SupportMessageFragmentArgs::class.java.classLoader
            // Either key missing or holding null throws IllegalArgumentException naming the
            // argument, rather than yielding a half-filled args object.
            val category = requireNotNull(bundle.getSerializable("category") as ReasonCategory?) { "Required argument \"category\" is missing" }
            val reason = requireNotNull(bundle.getSerializable("reason") as MessageReason?) { "Required argument \"reason\" is missing" }
            return SupportMessageFragmentArgs(category, reason)
        }
    }
}
