/*
 * Builds the navigation action from the reason list to the new message. actionSelectReason wraps
 * the chosen category and reason in a NavDirections whose action id is R.id.actionSelectReason.
 */
package co.selrania.base.support.message

import android.os.Bundle
import androidx.navigation.NavDirections
import co.selrania.base.R
import co.selrania.base.data.models.support.MessageReason
import co.selrania.base.data.models.support.ReasonCategory

class SupportMessageReasonFragmentDirections private constructor() {
    private data class ActionSelectReason(
        val category: ReasonCategory,
        val reason: MessageReason,
    ) : NavDirections {
        override val actionId: Int = R.id.actionSelectReason

        /**
         * Built on each read through SupportMessageFragmentArgs, so the keys always match what
         * fromBundle expects.
         */
        override val arguments: Bundle
            get() = SupportMessageFragmentArgs(category, reason).toBundle()
    }

    companion object {
        fun actionSelectReason(category: ReasonCategory, reason: MessageReason): NavDirections =
            ActionSelectReason(category, reason)
    }
}
