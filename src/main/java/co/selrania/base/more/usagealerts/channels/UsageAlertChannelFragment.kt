/*
 * Shows the user's usage alert channels: one fixed mobile number, an optional second number and up
 * to two email addresses, each with remove or add actions. Data comes from a view model scoped to
 * the activity; its state flow rebuilds the whole list, and its pending-change count drives the
 * save button's counter and visibility. Remove confirmations call removeChannel on the view model,
 * while only the save button calls updateChannels, under a cancellable loading dialog, and leaves
 * the screen on success. System back and the top bar share one path that asks before discarding
 * pending changes.
 */
package co.selrania.base.more.usagealerts.channels

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvents
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.util.validation.MsisdnUtil
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainListButtonFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.usagealert.UsageAlertChannelType
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonListItemModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import co.selrania.base.ui.core.applySystemWindowInsetsToMargin
import java.util.concurrent.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UsageAlertChannelFragment : MainListButtonFragment() {

    /**
     * The view model belongs to the activity, not this fragment, so it outlives this screen;
     * onDestroy clears its data for that reason.
     */
    private val viewModel by sharedViewModel<UsageAlertChannelViewModel>(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    /**
     * Lazy because findNavController needs the fragment to be attached; the coordinator is built
     * on first use.
     */
    private val coordinator by lazy { MoreCoordinator(findNavController()) }
    /**
     * Lazy so requireContext is only called once the fragment has a context.
     */
    private val msisdnUtil by lazy { MsisdnUtil(requireContext()) }

    /**
     * Shared by the loading, error and success lists so the header stays first in every state.
     */
    private val header = HeaderModel(
        title = Text.fromStringRes(R.string.more_usagealerts_alertchannel_header_title),
        body = Text.fromStringRes(R.string.more_usagealerts_alertchannel_header_body)
    )


    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission check runs before the channel fetch is started.
        userHasPermissionOrPopBackStack(Permission.USAGE_NOTIFICATIONS_VIEW)
        // May be answered from cache; the error retry in showError calls refresh without passing a
        // policy.
        viewModel.refreshUsageAlertChannels(FetchPolicy.CACHE_ELSE_NETWORK)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the callback is dropped with the
        // fragment; system back then asks the same discard question as the top bar.
        requireActivity().onBackPressedDispatcher
            .addCallback(this) { showDiscardDialogOrNavigateUp() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.more_usagealerts_alertchannel_header_title),
                onClick = { showDiscardDialogOrNavigateUp() },
            )
        )

        // Main state
        viewModel.state
            .filterNotNull()
            .onEach(::updateUi)
            .launchIn(viewLifecycleScope)

        // Primary save button
        primaryButton.apply {
            setLabel(Text.fromStringRes(R.string.core_button_savechanges))
            applySystemWindowInsetsToMargin(bottom = true)
            setOnClickListener { onSaveClick() }
        }

        // Pending changes update the save button counter and visibility
        viewModel.pendingChangeCount
            .onEach {
                // For example, two pending changes show the button with a counter of 2; at zero
                // the button is hidden.
                primaryButton.setCounter(it)
                showButtons(it > 0)
            }
            .launchIn(viewLifecycleScope)
    }
    //endregion


    //region UI layer
    private fun updateUi(state: UsageAlertChannelViewModel.State) {
        // Null states are filtered out upstream, so only these three cases arrive here.
        when (state) {
            is UsageAlertChannelViewModel.State.Success -> showUsageAlertOverview(state.value)
            is UsageAlertChannelViewModel.State.Error -> showError(state.message)
            UsageAlertChannelViewModel.State.Loading -> showSkeletonLoading()
        }
    }

    /**
     * Builds the rows in a fixed order: header, an optional info alert, the SMS rows, then the
     * email rows. For example, with phone2 null, email1 set and email2 null, the list is header,
     * phone1, add-number button, email1 with remove, add-email button.
     */
    private fun showUsageAlertOverview(channels: UsageAlertChannels) {
        val items = mutableListOf<IComponentModel>()
        items += header
        // Without the manage permission the buttons are still shown, only disabled.
        val hasPermissions =
            userPermissionChecker.hasPermissions(Permission.USAGE_NOTIFICATIONS_MANAGE)

        // Info that the channels can't be updated without the manage permission
        if (hasPermissions.not()) {
            items += AlertModel(
                title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                type = AlertType.INFORMATION
            )
        }

        // SMS
        items += UsageAlertChannelListItemModel(
            title = Text.fromStringRes(R.string.more_usagealerts_alertchannel_section_sms_title),
            body = msisdnUtil.formatNational(channels.phone1.value).toText(),
        )
        // phone1 is always listed and never gets a remove button, so the number list never ends up
        // empty.
        if (channels.phone2 != null) {
            items += UsageAlertChannelListItemModel(
                title = null,
                body = msisdnUtil.formatNational(channels.phone2!!.value).toText(),
                button = TertiaryButtonModel(
                    label = Text.fromStringRes(R.string.core_button_remove),
                    state = if (hasPermissions) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED
                ) {
                    showRemoveChannelDialog(UsageAlertChannelType.SMS) { _, _ ->
                        viewModel.removeChannel(UsageAlertChannelType.SMS, 0)
                    }
                }
            )
        }
        // The add button only shows while the second slot is free, which limits the list to two
        // numbers.
        if (channels.phone2 == null) {
            items += TertiaryButtonListItemModel(
                button = TertiaryButtonModel(
                    label = Text.fromStringRes(R.string.more_usagealerts_alertchannel_button_addmobilenumber),
                    state = if (hasPermissions) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED
                ) {
                    coordinator.onClickAddUsageAlertChannel(UsageAlertChannelType.SMS)
                }
            )
        }

        // Email
        if (channels.email1 != null) {
            // The email section title sits on this first row; the second email row has no title.
            items += UsageAlertChannelListItemModel(
                title = Text.fromStringRes(R.string.more_usagealerts_alertchannel_section_email_title),
                body = channels.email1!!.value.toText(),
                button = TertiaryButtonModel(
                    label = Text.fromStringRes(R.string.core_button_remove),
                    state = if (hasPermissions) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED
                ) {
                    showRemoveChannelDialog(UsageAlertChannelType.Email) { _, _ ->
                        viewModel.removeChannel(UsageAlertChannelType.Email, 0)
                    }
                }
            )
        } else {
            // With no first email, a placeholder row takes its place without a button.
            items += UsageAlertChannelListItemModel(
                title = Text.fromStringRes(R.string.more_usagealerts_alertchannel_section_email_title),
                body = Text.fromStringRes(R.string.more_usagealerts_alertchannel_section_email_empty),
            )
        }
        if (channels.email2 != null) {
            items += UsageAlertChannelListItemModel(
                title = null,
                body = channels.email2!!.value.toText(),
                button = TertiaryButtonModel(
                    label = Text.fromStringRes(R.string.core_button_remove),
                    state = if (hasPermissions) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED
                ) {
                    showRemoveChannelDialog(UsageAlertChannelType.Email) { _, _ ->
                        viewModel.removeChannel(UsageAlertChannelType.Email, 1)
                    }
                }
            )
        }
        // With both emails null, the placeholder row is followed by the add-email button.
        if (channels.email2 == null) {
            items += TertiaryButtonListItemModel(
                button = TertiaryButtonModel(
                    label = Text.fromStringRes(R.string.more_usagealerts_alertchannel_button_addemail),
                    state = if (hasPermissions) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED
                ) {
                    coordinator.onClickAddUsageAlertChannel(UsageAlertChannelType.Email)
                }
            )
        }
        // The full list is resubmitted on every Success emission.
        adapter.submitList(items)
    }

    private fun onSaveClick() {
        // Uses the fragment's lifecycle scope rather than the view's, and the block waits while
        // the fragment is below STARTED.
        lifecycleScope.launchWhenStarted {
            LoadingDialog.show(
                childFragmentManager,
                title = getString(R.string.more_usagealerts_alertchannel_update_loading_title),
                body = getString(R.string.more_usagealerts_alertchannel_update_loading_body)
            ) {
                // Dismissing the loading dialog cancels this coroutine, which makes updateChannels
                // end with the CancellationException that is caught below.
                this@launchWhenStarted.cancel()
            }
            try {
                // The success alert, feedback events and back navigation run only if this returns
                // without throwing.
                viewModel.updateChannels()
                showSuccessAlert()
                postFeedbackEvents(
                    FeedbackEvent.CES_Q3_2022 to FeedbackAction.SET_USAGE_NOTIFICATIONS,
                    FeedbackEvent.NPS_Q3_2022 to FeedbackAction.UPDATE_ALERT_CHANNEL,
                )
                findNavController().popBackStack()
            } catch (exception: CancellationException) {
                // Cancelled
            } catch (exception: Exception) {
                // Any other failure keeps the user on this screen with the pending changes and
                // shows a generic error.
                showBottomAlert(ErrorMessage.generic.toAlertModel())
            }
            // Reached after success, cancellation and failure alike, because each exception is
            // caught above.
            LoadingDialog.hide(childFragmentManager)
        }
    }

    private fun showRemoveChannelDialog(
        type: UsageAlertChannelType,
        onRemoveClick: DialogInterface.OnClickListener
    ) {
        // The positive button runs the caller's listener; the neutral button only closes the
        // dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(
                when (type) {
                    UsageAlertChannelType.SMS -> R.string.more_usagealerts_alertchannel_removeconfirmation_mobilenumber_body
                    UsageAlertChannelType.Email -> R.string.more_usagealerts_alertchannel_removeconfirmation_email_body
                }
            )
            .setPositiveButton(R.string.core_button_remove, onRemoveClick)
            .setNeutralButton(R.string.core_button_cancel, null)
            .show()
    }

    private fun showDiscardDialogOrNavigateUp() {
        // Reads the current count at the moment back is pressed, so a later save that succeeds
        // leaves nothing to discard.
        if (viewModel.pendingChangeCount.value > 0) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.core_exitdialog_body)
                .setPositiveButton(R.string.core_exitdialog_btn_discard) { _, _ ->
                    findNavController().navigateUp()
                }
                .setNeutralButton(R.string.core_exitdialog_btn_cancel, null)
                .show()
        } else {
            findNavController().navigateUp()
        }
    }


    // State: Loading
    private fun showSkeletonLoading() {
        adapter.submitList(
            listOf(
                header,
                SkeletonLoadingModel(),
                SkeletonLoadingModel()
            )
        )
    }


    // State: Error
    private fun showError(message: ErrorMessage) {
        // The retry action refreshes the channels again from the error view.
        val errorModel = message.toErrorModel({
            viewModel.refreshUsageAlertChannels()
        })

        adapter.submitList(
            listOf(
                header,
                errorModel
            )
        )
    }

    // Confirmation alert
    private fun showSuccessAlert() {
        // The alert is shown just before the save path pops the back stack.
        showBottomAlert(
            AlertModel(
                title = Text.fromStringRes(R.string.core_confirmation_generic_title),
                body = Text.fromStringRes(R.string.more_usagealerts_alertchannel_updateconfirmation_body),
                type = AlertType.SUCCESS
            )
        )
    }
    //endregion


    //region Destruction
    override fun onDestroy() {
        super.onDestroy()
        // Needed because the activity-scoped view model would otherwise keep this screen's
        // channels and pending changes for the next visit.
        viewModel.clearData()
    }
    //endregion
}
