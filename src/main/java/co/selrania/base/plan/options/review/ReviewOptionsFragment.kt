/*
 * Hosts the review-options screen as a Compose view inside a navigation fragment. The order data
 * arrives as a JSON string argument and is decoded once, on first use. It is then handed to
 * ReviewOptions together with a back-navigation callback and the coordinator's success handler.
 */
package co.selrania.base.plan.options.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.core.view.MainFragment
import co.selrania.base.data.models.sales.ReviewOrderData
import co.selrania.base.plan.PlanCoordinator
import co.selrania.base.plan.order.OrderOverviewFragmentArgs
import co.selrania.base.ui.compose.theme.MyBaseTheme

class ReviewOptionsFragment : MainFragment() {
    /**
     * Lazy because findNavController can only resolve once the fragment is attached to a
     * navigation host.
     */
    internal val coordinator: PlanCoordinator by lazy { PlanCoordinator(findNavController()) }

    private val args: OrderOverviewFragmentArgs by navArgs()

    /**
     * Decoded on first access, during the first composition. A string that does not parse as
     * ReviewOrderData throws at that point.
     */
    internal val orderReviewData: ReviewOrderData by lazy {
        myBaseJson.decodeFromString(ReviewOrderData.serializer(), args.orderReviewData)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Lets the content draw behind the system bars instead of being inset by the window.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)

        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the fragment's view lifecycle is destroyed, so it
            // survives the view being detached and reattached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyBaseTheme(true) {
                    ReviewOptions(
                        navigateUp = { findNavController().popBackStack() },
                        onOrderSubmissionSucceeded = coordinator::onOrderSubmissionSuccess,
                        reviewOrderData = orderReviewData,
                    )
                }
            }
        }
    }
}
