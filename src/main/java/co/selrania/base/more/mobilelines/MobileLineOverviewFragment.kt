/*
 * Lists the user's mobile lines and lets them switch which one is active. While the view exists,
 * the fragment collects the view model's state flow and renders Loading, Error and Success under a
 * fixed header. Loading shows skeleton rows, Error shows an error row with retry, and Success
 * shows one item per line. Tapping a line runs the switch in a coroutine behind a cancellable
 * loading dialog, records the outcome in analytics and, on success, hands navigation to the
 * coordinator. A MobileLineSwitch top alert is taken from the alert manager in onCreate and posted
 * back in onDestroy, and a switch may replace or clear it in between.
 */
package co.selrania.base.more.mobilelines

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.mobile.MobileLine
import co.selrania.base.main.MainActivity
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.Alert
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertPosition
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel
import co.selrania.base.ui.core.activity
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.CancellationException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MobileLineOverviewFragment : MainListFragment() {

    private val viewModel: MobileLineOverviewViewModel by viewModel()

    /**
     * Lazy because findNavController only works once the fragment is attached.
     */
    private val coordinator by lazy { MoreCoordinator(findNavController()) }

    private val analytics: MyBaseAnalytics by inject()

    private val msisdnUtil by lazy { MsisdnUtil(requireContext()) }

    private var alert: AlertModel? = null // Only used to post the alert again when the user navigates away from this screen
    private val headerModel by lazy {
        HeaderModel(
            Text.fromStringRes(R.string.more_mobilelines_overview_header),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Removes the first top alert of this type from the manager. Whatever alert holds at
        // onDestroy is posted back, so null here means nothing is reposted unless a switch sets a
        // value.
        val firstAlert = alertManager.removeFirstAlertOfType(Alert.Type.MobileLineSwitch, AlertPosition.TOP)
        alert = firstAlert?.model
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.bind(
            TopBarModel(
                Text.fromStringRes(R.string.more_mobilelines_overview_header),
                onClick = { findNavController().navigateUp() },
            ),
        )

        // onStart requests a refresh each time collection begins, which is once per created view.
        // Null states are dropped, so nothing renders until the view model emits a real state.
        viewModel.state.onStart { viewModel.refreshMobileLines() }
            .filterNotNull().onEach { updateUI(it) }.launchIn(viewLifecycleScope)

        analytics.trackGeneralManagelineState()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs in onDestroy rather than when the view goes, so the alert is tied to the fragment's
        // whole lifetime.
        alert?.let {
            alertManager.postAlert(it, AlertPosition.TOP, Alert.Type.MobileLineSwitch)
        }
    }

    private fun updateUI(state: MobileLineOverviewViewModel.State) {
        when (state) {
            is MobileLineOverviewViewModel.State.Loading -> showSkeletonLoading()
            is MobileLineOverviewViewModel.State.Error -> showError(state.message)
            is MobileLineOverviewViewModel.State.Success -> showLines(state.mobileLines, state.activeLine)
        }
    }

    private fun showLines(lines: List<MobileLine>, activeLine: MobileLine) {
        // The header always comes first, so three lines give four models.
        val models = mutableListOf<IComponentModel>(headerModel)

        // The active flag comes from equality between MobileLine values, and each item's click
        // starts a switch to its own line.
        lines.map { line ->
            AvailableMobileLineListItemModel(
                line,
                line == activeLine,
            ) { onSwitchClick(line) }
        }.let { models += it }

        adapter.submitList(models)
    }

    private fun showSkeletonLoading() {
        // Two placeholder rows are shown no matter how many lines later arrive.
        adapter.submitList(
            listOf(
                headerModel,
                SkeletonLoadingModel(SkeletonLoadingModel.Type.LISTITEM),
                SkeletonLoadingModel(SkeletonLoadingModel.Type.LISTITEM),
            ),
        )
    }

    private fun showError(message: ErrorMessage) {
        adapter.submitList(
            listOf(headerModel, message.toErrorModel({ viewModel.refreshMobileLines() })),
        )
    }

    private fun onSwitchClick(line: MobileLine) {
        // The block waits while the view lifecycle is below STARTED.
        viewLifecycleScope.launchWhenStarted {
            // cancel() cancels this launched coroutine, so a suspended switchToMobileLine throws
            // CancellationException and lands in the first catch below.
            LoadingDialog.show(
                childFragmentManager,
                getString(R.string.more_mobilelines_overview_switch_loading_title),
                getString(R.string.more_mobilelines_overview_switch_loading_body),
                onCancelListener = { cancel() },
            )

            try {
                viewModel.switchToMobileLine(line)
                onSuccessfulSwitch(line)
                analytics.trackGeneralManagelineAction(
                    MyBaseAnalytics.GeneralManagelineActionDigitaldataEventEventinfoEventstatus.SUCCESS,
                    line.name,
                )
            } catch (e: CancellationException) {
                // This is not an error, so don't show error message
            } catch (e: Exception) {
                // Every failure except cancellation gets the same generic message, whatever the
                // exception.
                showBottomAlert(ErrorMessage.generic.toAlertModel())

                ExceptionLogger.logException(e)

                analytics.trackGeneralManagelineAction(
                    MyBaseAnalytics.GeneralManagelineActionDigitaldataEventEventinfoEventstatus.FAILED,
                    line.name,
                )
            }

            // Reached after success and after either caught exception, so the dialog is hidden on
            // each of those paths.
            LoadingDialog.hide(childFragmentManager)
        }
    }

    private fun onSuccessfulSwitch(line: MobileLine) {
        // Show alert when returning from this view
        alert = if (line.isPrimaryLine) {
            // Switching to the primary line clears any alert held since onCreate, so nothing is
            // reposted.
            null
        } else {
            // For a non-primary line, this builds the alert that onDestroy will post. The number
            // from formatNational replaces {{msisdn}}, and the button reopens mobileLineOverview
            // through MainActivity's nav controller.
            AlertModel(
                getString(R.string.mobileline_topalert_title)
                    .replace("{{msisdn}}", msisdnUtil.formatNational(line.msisdn))
                    .toText(),
                null,
                AlertType.INFORMATION,
                TertiaryButtonModel(
                    label = Text.fromStringRes(R.string.mobileline_topalert_cta),
                    onClick = {
                        (it.activity as MainActivity).navController
                            .navigate(R.id.mobileLineOverview)
                    },
                ),
                false,
            )
        }

        // Show alert to indicate we switched successfully
        showBottomAlert(
            AlertModel(
                Text.fromStringRes(R.string.more_mobilelines_overview_switch_success_title),
                Text.fromStringRes(R.string.more_mobilelines_overview_switch_success_body),
                AlertType.SUCCESS,
            ),
        )

        (activity as MainActivity).invalidateBottomNavigationBar()
        // Runs last, after the success alert and the bottom navigation refresh, so the coordinator
        // acts on the switched state.
        coordinator.onSuccessfulMobileLineSwitch()
    }
}
