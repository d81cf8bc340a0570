/*
 * Shows a full-screen Compose screen for a data jump amount that arrives as a JSON string in the
 * navigation arguments. On creation it calls hasSeenDataJump with true. Close, continue and skip
 * each pop the back stack and send their own analytics event. Skip also calls hasSeenDataJump with
 * false, in a scope that is not tied to this fragment. When the fragment is destroyed for any
 * reason other than a configuration change, it asks the review sheet manager to open its prompt.
 */
package co.selrania.base.datajump

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalytics.DjContinuetotheappClickedDigitaldataEventEventinfoEventstatus
import co.selrania.base.analytics.MyBaseAnalytics.DjDontshowmeClickDigitaldataEventEventinfoEventstatus
import co.selrania.base.analytics.MyBaseAnalytics.DjPageclosedClickedDigitaldataEventEventinfoEventstatus
import co.selrania.base.core.playstorereview.PlayStoreReviewDestination
import co.selrania.base.core.playstorereview.PlayStoreReviewSheetManager
import co.selrania.base.core.util.myBaseJson
import co.selrania.base.core.view.MainFragment
import co.selrania.base.data.models.usage.DataJumpExperienceAmount
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertPosition
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import co.selrania.base.core.view.setStatusBarIconColor

internal class DataJumpAnimationFragment: MainFragment() {
    override val drawUnderStatusBar = true

    private val args: DataJumpAnimationFragmentArgs by navArgs()
    /**
     * Decoded lazily on first read, which happens during composition, so a malformed argument
     * string throws there rather than in onCreate.
     */
    private val dataJumpAmount: DataJumpExperienceAmount by lazy {
        myBaseJson.decodeFromString(args.dataJumpAmount)
    }

    private val viewModel: DataJumpViewModel by viewModel()
    private val analytics: MyBaseAnalytics by inject()
    private val playStoreReviewSheetManager: PlayStoreReviewSheetManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs again whenever the fragment is recreated, so true is written on every recreation,
        // not only on the first visit.
        lifecycleScope.launch { viewModel.hasSeenDataJump(true) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Removes top-positioned feature and maintenance alerts so they are not left over this
        // screen.
        alertManager.removeAllAlertsOfType(Alert.Type.FeatureAlert, AlertPosition.TOP)
        alertManager.removeAllAlertsOfType(Alert.Type.Maintenance, AlertPosition.TOP)
        requireActivity().setStatusBarIconColor(true)

        // Sent from onCreateView, so it fires each time the view is rebuilt, for example after a
        // configuration change, not once per visit.
        analytics.trackGeneralDatajump()

        return ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle rather than the fragment's, so it is
            // disposed whenever the view is torn down.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DataJumpContent(
                    dataJumpAmount = dataJumpAmount,
                    onCloseClick = {
                        findNavController().popBackStack()
                        analytics.trackDjPageclosedClicked(DjPageclosedClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                    },
                    onContinueClick = {
                        findNavController().popBackStack()
                        analytics.trackDjContinuetotheappClicked(DjContinuetotheappClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                    },
                    onSkipNextMonthClick = {
                        // launch outside of lifecycleScope in case this fragment gets destroyed on navigation action
                        GlobalScope.launch { viewModel.hasSeenDataJump(false) }
                        findNavController().popBackStack()
                        analytics.trackDjDontshowmeClick(DjDontshowmeClickDigitaldataEventEventinfoEventstatus.SUCCESS)
                    }
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change destroys and rebuilds the fragment, so returning here keeps the
        // prompt from opening on a rotation. With no attached activity the safe call yields false
        // and the check passes.
        if (activity?.isChangingConfigurations == true) return
        (activity as? AppCompatActivity)?.let {
            playStoreReviewSheetManager.openSheet(PlayStoreReviewDestination.PROMPT, it)
        }
    }
}
