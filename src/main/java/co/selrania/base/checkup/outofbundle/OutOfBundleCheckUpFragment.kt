/*
 * Hosts the out-of-bundle check-up as a Compose screen inside a fragment. When the view is
 * created, it sets the status bar colour and icon colour, removes top feature and maintenance
 * alerts, and clears the nav controller's deep link. It then renders OutOfBundleCheckUpNavigation
 * with a data holder that belongs to this fragment instance. A limit change opens a store review
 * prompt and posts a feedback event, and closing pops the back stack past the check-up.
 */
package co.selrania.base.checkup.outofbundle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController
import co.selrania.base.R
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.playstorereview.PlayStoreReviewDestination
import co.selrania.base.core.playstorereview.PlayStoreReviewSheetManager
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.clearNavControllerDeepLink
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.compose.theme.MyBaseTheme
import co.selrania.base.ui.core.activity
import org.koin.android.ext.android.inject
import co.selrania.base.core.view.setStatusBarIconColor
import co.selrania.base.core.view.setStatusBarColor

class OutOfBundleCheckUpFragment : MainFragment() {
    private val viewModel: OutOfBundleCheckUpViewModel by inject()
    /**
     * Created here rather than injected, so the check-up state lasts as long as this fragment
     * object and survives the ComposeView being recreated.
     */
    private val checkupOobDataHolder = OutOfBundleCheckUpDataHolder()
    private val playStoreReviewSheetManager: PlayStoreReviewSheetManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        requireActivity().setStatusBarColor(android.R.attr.colorPrimary)
        requireActivity().setStatusBarIconColor(true)

        alertManager.removeAllAlertsOfType(Alert.Type.FeatureAlert, AlertPosition.TOP)
        alertManager.removeAllAlertsOfType(Alert.Type.Maintenance, AlertPosition.TOP)
        clearNavControllerDeepLink()

        return ComposeView(inflater.context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, which fits
            // a fragment whose view can be rebuilt while the fragment itself stays.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyBaseTheme(false) {
                    // On a limit change, the review sheet opens only if the activity is an
                    // AppCompatActivity, while the feedback event is posted either way. On close,
                    // popBackStack with inclusive set to true also removes the checkUpOutOfBundle
                    // entry itself.
                    OutOfBundleCheckUpNavigation(
                        onLimitChanged = {
                            (this.activity as? AppCompatActivity)?.let {
                                playStoreReviewSheetManager.openSheet(
                                    PlayStoreReviewDestination.PROMPT,
                                    it
                                )
                            }
                            postFeedbackEvent(
                                FeedbackEvent.MY_BUDGET_CONTROL_Q3_2023,
                                FeedbackAction.UPDATE_OUT_OF_BUNDLE_LIMIT_BY_TYPE
                            )
                        },
                        closeCheckUp = {
                            this.findNavController().popBackStack(R.id.checkUpOutOfBundle, true)
                        },
                        dataHolder = checkupOobDataHolder
                    )
                }
            }
        }
    }
}
