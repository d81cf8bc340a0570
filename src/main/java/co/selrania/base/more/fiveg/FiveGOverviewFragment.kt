/*
 * Shows a customer's 5G eligibility and lets a user with the right permission request activation.
 * The generic list base class loads the eligibility. beforeAny sends the user back with an error
 * when the result is NOT_ELIGIBLE, the success builder lays out a header and alerts that depend on
 * the status, and afterAny decides whether the activation button appears. A button press calls
 * viewModel.activate, and its request state drives the button, a loading dialog and alerts. A
 * second flow reloads eligibility once the activation process has left NONE and PENDING.
 */
package co.selrania.base.more.fiveg

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvents
import co.selrania.base.core.generic.view.GenericMainListButtonFragment
import co.selrania.base.core.generic.viewmodel.GenericState
import co.selrania.base.core.navigation.ExternalNavigationUtil
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.fiveg.FiveGActivationStatus
import co.selrania.base.data.models.fiveg.FiveGEligibility
import co.selrania.base.data.models.fiveg.FiveGStatus
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.core.setOnHyperlinkClickedListener
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class FiveGOverviewFragment : GenericMainListButtonFragment<FiveGEligibility, FiveGOverviewViewModel>() {

    /**
     * Only viewing is gated here; activation is checked separately against FIVE_G_ACTIVATE through
     * hasActivationPermission.
     */
    override val viewPermissions: List<Permission> = listOf(
        Permission.FIVE_G_OVERVIEW_VIEW,
    )
    override val topBarText: Text = Text.fromStringRes(R.string.more_overview_5g)
    override val headerModel: HeaderModel = HeaderModel(Text.fromStringRes(R.string.more_5g_title))

    override val viewModel: FiveGOverviewViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collectors run in viewLifecycleScope, so they stop with the view and are started
        // again on each onViewCreated.
        viewModel.activationRequestState.onEach(::bindActivationStates).launchIn(viewLifecycleScope)
        // Refresh once the activation process has reached a final status
        viewModel.activationProcessState
            .filter { it != null && it.status != FiveGActivationStatus.NONE && it.status != FiveGActivationStatus.PENDING }
            .onEach { viewModel.refresh() }
            .launchIn(viewLifecycleScope)

        analytics.trackGeneral5g()
    }

    /**
     * Only a Success carrying NOT_ELIGIBLE is intercepted, so no list is built for it; Loading,
     * Error and other statuses go to the base handling.
     */
    override fun beforeAny(context: Context, state: GenericState<FiveGEligibility>) {
        if (state.checkStatus(FiveGStatus.NOT_ELIGIBLE)) {
            popBackStackAndShowErrorAlert()
        } else {
            super.beforeAny(context, state)
        }
    }

    /**
     * The description comes from an HTML string resource picked by status; any status other than
     * ELIGIBLE, PENDING, ENABLED or DISABLED leaves the header without one. The resource text is
     * copied into a builder so that link taps open in a custom tab, then frozen into a
     * SpannedString. For example, PENDING gets the pending description here and a WARNING alert
     * further down.
     */
    override val onSuccessComponentListBuilder: Context.(GenericState.Success<FiveGEligibility>) -> List<IComponentModel> = { state ->
        mutableListOf<IComponentModel>().apply {
            add(
                HeaderModel(
                    Text.fromStringRes(R.string.more_5g_title),
                    when (state.value.status) {
                        FiveGStatus.ELIGIBLE -> R.string.more_5g_description_general_android
                        FiveGStatus.PENDING -> R.string.more_5g_description_pending
                        FiveGStatus.ENABLED -> R.string.more_5g_description_enabled
                        FiveGStatus.DISABLED -> R.string.more_5g_description_disabled
                        else -> null
                    }?.let { htmlResource ->
                        requireContext().getText(htmlResource)
                            .let(SpannableString::valueOf)
                            .let { text ->
                                SpannableStringBuilder(text).setOnHyperlinkClickedListener { _, uri ->
                                    ExternalNavigationUtil.openCustomTab(requireContext(), uri)
                                }
                            }.let { SpannedString(it) }
                            .toText()
                    },
                ),
            )

            // Users without FIVE_G_ACTIVATE see an information alert, except once the status is
            // ENABLED.
            if (!hasActivationPermission() && state.value.status != FiveGStatus.ENABLED) {
                add(
                    AlertModel(
                        title = Text.fromStringRes(R.string.more_5g_description_no_permission_title),
                        body = Text.fromStringRes(R.string.more_5g_description_no_permission_description),
                        type = AlertType.INFORMATION,
                    ),
                )
            }

            if (state.value.status == FiveGStatus.PENDING) {
                add(
                    AlertModel(
                        title = Text.fromStringRes(R.string.more_5g_description_pending_title),
                        body = Text.fromStringRes(R.string.more_5g_description_pending_description),
                        type = AlertType.WARNING,
                    ),
                )
            }
        }.toList()
    }

    /**
     * Runs after the base handling. The button is offered only for a successful ELIGIBLE result;
     * every other status, and loading or error states, hides the buttons.
     */
    override fun afterAny(context: Context, state: GenericState<FiveGEligibility>) {
        super.afterAny(context, state)

        if (state.checkStatus(FiveGStatus.ELIGIBLE)) {
            showActivationButton(IComponentModel.State.ENABLED)
        } else {
            showButtons(false)
        }
    }

    /**
     * Maps the activation request state onto the screen. Idle changes nothing. Error re-enables
     * the button, closes the dialog and shows the message as a bottom alert. Loading puts the
     * button in its loading state and opens the dialog. Success hides the buttons, closes the
     * dialog and posts the feedback events. Any other state is logged rather than thrown.
     */
    private fun bindActivationStates(state: GenericState<Unit>) = when (state) {
        is GenericState.Idle -> Unit
        is GenericState.Error -> {
            showActivationButton(IComponentModel.State.ENABLED)
            LoadingDialog.hide(childFragmentManager)
            showBottomAlert(state.message.toAlertModel())
        }
        is GenericState.Loading -> {
            showActivationButton(IComponentModel.State.LOADING)
            LoadingDialog.show(
                childFragmentManager,
                getString(R.string.more_5g_activation_loading_title),
                getString(R.string.more_5g_activation_loading_body),
            )
        }
        is GenericState.Success -> {
            showButtons(false)
            LoadingDialog.hide(childFragmentManager)
            postFeedbackEvents(
                FeedbackEvent.CES_Q3_2022 to FeedbackAction.ACTIVATE_5G,
                FeedbackEvent.NPS_Q3_2022 to FeedbackAction.ACTIVATE_5G_SETTINGS,
            )
        }
        else -> ExceptionLogger.logException(IllegalStateException("Unexpected GenericState: $state"))
    }

    /**
     * The button is always built, but it is shown only with FIVE_G_ACTIVATE. The analytics status
     * follows the Boolean that activate returns at click time, while the request outcome arrives
     * separately through activationRequestState.
     */
    private fun showActivationButton(state: IComponentModel.State) {
        showButtons(
            primaryButtonModel = PrimaryButtonModel(
                label = Text.fromStringRes(R.string.more_5g_action_label),
                state = state,
                onClick = {
                    val status = if (viewModel.activate()) {
                        MyBaseAnalytics.General5gActivateDigitaldataEventEventinfoEventstatus.SUCCESS
                    } else {
                        MyBaseAnalytics.General5gActivateDigitaldataEventEventinfoEventstatus.FAILED
                    }
                    analytics.trackGeneral5gActivate(status)
                },
            ),
            show = hasActivationPermission(),
        )
    }

    /**
     * Only Success can match. For example, a Loading state returns false for any status asked
     * about.
     */
    private fun GenericState<FiveGEligibility>.checkStatus(status: FiveGStatus) =
        this is GenericState.Success && value.status == status

    private fun hasActivationPermission() = userPermissionChecker.hasPermissions(Permission.FIVE_G_ACTIVATE)

    /**
     * Every deep link is reported as handled without the URI being used.
     */
    override fun onDeepLinkReceived(uri: Uri): Boolean = true
}
