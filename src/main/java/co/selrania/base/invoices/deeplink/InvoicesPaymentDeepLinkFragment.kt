package co.selrania.base.invoices.deeplink

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.view.CoreFragment
import co.selrania.base.core.view.navControllerDeepLinkUri
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.invoices.InvoicesCoordinator
import co.selrania.base.model.Text

/**
 * Deep link destination that removes itself from the back stack and hands the invoice payment
 * deep link to the coordinator, showing an error when it can't be handled.
 */
class InvoicesPaymentDeepLinkFragment : CoreFragment() {

    private val coordinator by lazy {
        InvoicesCoordinator(findNavController())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Popped before the coordinator navigates, so this fragment is not left on the back stack
        // beneath the payment screen.
        findNavController().popBackStack()

        // Either payment permission is enough; without one, the coordinator is never called and
        // the error alert is shown.
        if (!(userPermissionChecker.hasPermissions(Permission.INVOICES_PAY_FOR_MYSELF) ||
                        userPermissionChecker.hasPermissions(Permission.INVOICES_PAY_FOR_SOMEBODY_ELSE)) ||
                !coordinator.onInvoicesPayDeepLink(navControllerDeepLinkUri)
        )
            showBottomAlert(ErrorMessage(
                    Text.fromStringRes(R.string.core_error_generic_title),
                    Text.fromStringRes(R.string.core_error_deeplink_body)).toAlertModel())
    }
}
