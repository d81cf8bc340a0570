/*
 * Hosts the pay-by-mobile overview as Compose content inside a fragment, wrapped in MyBaseTheme.
 * It first checks that the user holds the transactions-view or the subscriptions-view permission.
 * The overview's up action pops this fragment's back stack. Once the view exists, any pending
 * navigation deep link is cleared.
 */
package co.selrania.base.more.paybymobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.clearNavControllerDeepLink
import co.selrania.base.core.view.navControllerDeepLinkUri
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.more.paybymobile.overview.PayByMobileOverview
import co.selrania.base.ui.compose.theme.MyBaseTheme

class PayByMobileFragment : MainFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The check runs before any view is built. Either one of the two permissions is enough to
        // pass it.
        userHasAnyPermissionOrPopBackStack(
            Permission.PAY_BY_MOBILE_TRANSACTIONS_VIEW,
            Permission.PAY_BY_MOBILE_SUBSCRIPTIONS_VIEW
        )

        return ComposeView(requireContext()).apply {
            // This ties disposal of the composition to the view tree's lifecycle owner. The
            // content is released when that lifecycle is destroyed, rather than when the view is
            // detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyBaseTheme(true) {
                    PayByMobileOverview(
                        navigateUp = {
                            findNavController().popBackStack()
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The deep link is cleared only after the view has been created, and only when one is set.
        if (navControllerDeepLinkUri != null) {
            clearNavControllerDeepLink()
        }
    }
}
