/*
 * Turns support-screen actions into navigation. The shop locator, messenger and call actions leave
 * the app through ExternalNavigationUtil with the held context. FAQ, message and the message steps
 * stay inside the NavController graph. The chosen category leads to the reason screen, and the
 * chosen reason moves on with both values. After a message is sent, onMessageSuccess unwinds the
 * back stack.
 */
package co.selrania.base.support

import android.content.Context
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import co.selrania.base.R
import co.selrania.base.core.navigation.ExternalDestination
import co.selrania.base.core.navigation.ExternalLink
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.navigation.ICoordinator
import co.selrania.base.core.navigation.popToUsageOverview
import co.selrania.base.data.models.support.MessageReason
import co.selrania.base.data.models.support.MessageReasonCategory
import co.selrania.base.data.models.support.ReasonCategory
import co.selrania.base.support.message.SupportMessageCategoryFragmentDirections
import co.selrania.base.support.message.SupportMessageReasonFragmentDirections

class SupportCoordinator(private val context: Context, private val navController: NavController) : ICoordinator {
    fun onClickShopLocator() = ExternalNavigationUtil.openCustomTab(context, ExternalLink.SHOP_LOCATOR)

    fun onClickFAQ() {
        navController.navigate(R.id.supportFaq)
    }

    fun onClickMessenger() =
        ExternalNavigationUtil.openExternalDestination(context, ExternalDestination.MessengerBase)

    fun onClickCall() =
        ExternalNavigationUtil.openExternalDestination(context, ExternalDestination.CallBase)

    fun onClickMessage() {
        navController.navigate(R.id.supportMessageCategory)
    }

    fun onClickMessageCategory(category: MessageReasonCategory) {
        // Only the inner category value of the chosen MessageReasonCategory is passed as the
        // argument.
        val directions: NavDirections = SupportMessageCategoryFragmentDirections.actionSelectCategory(
            category = category.category
        )
        navController.navigate(directions)
    }

    fun onClickMessageReason(category: ReasonCategory, reason: MessageReason) {
        val directions: NavDirections = SupportMessageReasonFragmentDirections.actionSelectReason(
            category = category,
            reason = reason
        )
        navController.navigate(directions)
    }

    fun onMessageSuccess() {
        when {
            // With inclusive false, popBackStack returns true and keeps the destination when it is
            // on the stack. supportOverview is tried first, then personalInformation, and
            // popToUsageOverview runs only if neither is found.
            navController.popBackStack(R.id.supportOverview, false) -> return
            navController.popBackStack(R.id.personalInformation, false) -> return
            else -> navController.popToUsageOverview()
        }
    }
}
