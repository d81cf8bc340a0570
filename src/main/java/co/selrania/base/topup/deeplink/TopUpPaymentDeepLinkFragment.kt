/*
 * Handles a top-up payment deep link. The fragment removes itself from the back stack as soon as
 * it is created, then passes the deep-link URI to a TopUpCoordinator built on the same nav
 * controller. If the user lacks the top-up-for-others permission, or the coordinator returns
 * false, a generic error alert is shown instead.
 */
package co.selrania.base.topup.deeplink

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.view.CoreFragment
import co.selrania.base.core.view.navControllerDeepLinkUri
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.model.Text
import co.selrania.base.topup.TopUpCoordinator

class TopUpPaymentDeepLinkFragment : CoreFragment() {
    /**
     * The coordinator is created lazily, on its first use in onCreate.
     */
    private val coordinator by lazy { TopUpCoordinator(findNavController()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findNavController().popBackStack()

        // show an error when the user may not top up for others or the deep link can't be handled
        if (!userPermissionChecker.hasPermissions(Permission.TOPUP_FOR_SOMEBODY_ELSE) || !coordinator.onTopUpPayDeepLink(navControllerDeepLinkUri)) {
            showBottomAlert(ErrorMessage(
                title = Text.fromStringRes(R.string.core_error_generic_title),
                body = Text.fromStringRes(R.string.core_error_deeplink_body)
            ).toAlertModel())
        }
    }
}
