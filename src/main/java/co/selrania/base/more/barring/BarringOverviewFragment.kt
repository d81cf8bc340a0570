/*
 * Shows the user's barring settings as a list of switches and group rows, lets the user toggle
 * settings, and saves them in one step. It observes the shared BarringViewModel's state flow and
 * rebuilds the whole list on every emission, choosing between the settings list, skeleton
 * placeholders or an error row. Each toggle calls setBarringSetting at once. The save button
 * appears only when the state reports pending changes and sends them with saveBarringSettings
 * behind a cancellable loading dialog. Permission checks decide which headers, budget-capping
 * section and analytics events appear, and leaving with pending changes asks for confirmation
 * first.
 */
package co.selrania.base.more.barring

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainListButtonFragment
import co.selrania.base.core.view.clearNavControllerDeepLink
import co.selrania.base.core.view.navControllerDeepLinkUri
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.barring.BarringSetting
import co.selrania.base.data.models.barring.BarringSettingGroupType
import co.selrania.base.data.models.barring.BarringSettingsOverview
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.more.barring.limits.BudgetCappingBarringSectionModel
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.selection.CompoundButtonModel
import co.selrania.base.ui.component.selection.SwitchListItemModel
import co.selrania.base.ui.component.topbar.TopBarModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BarringOverviewFragment : MainListButtonFragment() {

    /**
     * Koin's sharedViewModel scopes this to the activity, so other fragments of the same activity
     * see the same settings and pending changes.
     */
    private val viewModel by sharedViewModel<BarringViewModel>()
    /**
     * Lazy, so the nav controller is looked up on first use rather than at construction.
     */
    private val coordinator: MoreCoordinator by lazy { MoreCoordinator(findNavController()) }
    private val analytics: MyBaseAnalytics by inject()

    /**
     * Each flag is checked once per fragment instance and then cached. Where both flags pick a
     * title or analytics event, budget capping takes precedence over premium services.
     */
    private val hasBudgetCappingPermissions: Boolean by lazy { userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW) }
    private val hasPremiumServicePrepaidPermissions: Boolean by lazy { userPermissionChecker.hasPermissions(Permission.PREMIUM_SERVICES_LIMIT_VIEW) }

    /**
     * Built once and reused as the first item of the settings, loading and error lists. Its title
     * follows only the budget-capping permission, unlike the top bar title, which also considers
     * the premium permission.
     */
    private val header = HeaderModel(
        if (hasBudgetCappingPermissions) {
            Text.fromStringRes(R.string.barring_overview_header_out_of_bundle_title)
        } else {
            Text.fromStringRes(R.string.barring_overview_header_title)
        }
    )

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pop back stack if user does not have permission to view barring settings
        userHasPermissionOrPopBackStack(Permission.BARRING_VIEW)

        // Loading starts in onCreate rather than onViewCreated, so recreating only the view does
        // not start a new settings refresh.
        viewModel.refreshBarringSettings()

        // Optional deep link
        navControllerDeepLinkUri?.let { deepLink ->
            clearNavControllerDeepLink()

            when {
                // Matches the whole URI text case-insensitively. Only the pay-by-mobile link is
                // recognised; any other link is dropped, having already been cleared so it is
                // handled at most once.
                deepLink.toString().equals("base-app://more/blockings/paybymobile", ignoreCase = true) -> {
                    coordinator.onBarringSettingGroupClick(BarringSettingGroupType.PayByMobile)
                }
            }
        }

        // Tracks one screen event per onCreate, chosen by the budget-capping permission alone.
        if (hasBudgetCappingPermissions) {
            analytics.trackGeneralOutofbundlelimitandblock()
        } else {
            analytics.trackGeneralBlockserviceState()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed. System back then goes
        // through the same discard check as the top bar.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showDiscardDialogOrNavigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Usage limits are loaded only when the budget-capping section will be shown, using the
        // same condition as showBarringSettings.
        if (hasBudgetCappingPermissions || hasPremiumServicePrepaidPermissions) {
            viewModel.refreshActiveUsageLimits()
        }

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(
                    when {
                        hasBudgetCappingPermissions -> R.string.barring_overview_header_out_of_bundle_title
                        hasPremiumServicePrepaidPermissions -> R.string.barring_overview_header_premium_service_title
                        else -> R.string.barring_overview_header_title
                    }
                ),
                onClick = View.OnClickListener { showDiscardDialogOrNavigateUp() }
            )
        )

        // Stays hidden until a Success state reports pending changes; updateUI sets the buttons
        // again on every Success emission.
        showButtons(false)

        primaryButton.apply {
            setLabel(Text.fromStringRes(R.string.core_button_savechanges))
            setOnClickListener { onSaveClick() }
        }

        // Null states, meaning nothing has been published yet, are skipped. Collection runs in the
        // view's scope, so it does not outlive the view.
        viewModel.state.filterNotNull().onEach(::updateUI).launchIn(viewLifecycleScope)
    }
    // endregion

    private fun updateUI(state: BarringViewModel.State) {
        // Loading and Error replace the list but leave the save buttons as they were; only Success
        // changes their visibility.
        when (state) {
            is BarringViewModel.State.Success -> {
                showBarringSettings(state.data)
                showButtons(show = state.data.hasPendingChanges)
            }
            is BarringViewModel.State.Error -> showError(state.message)
            is BarringViewModel.State.Loading -> showSkeletonLoading()
        }
    }

    // region Show states
    private fun showBarringSettings(data: BarringSettingsOverview) {
        // List order: header, the optional budget-capping section with its own section header, the
        // permission and fraud alerts, one switch per setting, then an optional heading and one
        // row per setting group.
        val items = mutableListOf<IComponentModel>().apply {
            // Header
            add(header)

            // Budget capping group
            if (hasBudgetCappingPermissions || hasPremiumServicePrepaidPermissions) {
                // Takes the view model's usage-limit state directly rather than the data passed
                // here, so it reflects whatever refreshActiveUsageLimits has produced when the
                // list is built.
                add(
                    BudgetCappingBarringSectionModel(
                        state = viewModel.activeUsageLimitsState,
                        hasBudgetCappingPermissions = hasBudgetCappingPermissions,
                        hasPremiumServicePrepaidPermissions = hasPremiumServicePrepaidPermissions,
                        onOutOfBundleLimitClicked = {
                            coordinator.onClickOutOfBundleLimit()
                            analytics.trackGeneralOutofbundlelimitbcClick(MyBaseAnalytics.GeneralOutofbundlelimitbcClickDigitaldataEventEventinfoEventstatus.SUCCESS)
                        },
                        onPremiumServiceLimitClicked = {
                            coordinator.onClickPremiumServiceLimit()
                            analytics.trackGeneral3rdpartyservicesClicked(MyBaseAnalytics.General3rdpartyservicesClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                        }
                    )
                )

                add(SectionHeaderModel(Text.fromStringRes(R.string.barring_overview_header_title)))
            }

            // Information message when user does not have BARRING_UPDATE permission
            if (!userPermissionChecker.hasPermissions(Permission.BARRING_UPDATE)) {
                // This alert only informs the user; whether each switch is enabled still comes
                // from the setting's own isEnabled flag below.
                add(
                    AlertModel(
                        title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                        body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                        type = AlertType.INFORMATION
                    )
                )
            }

            // Warning message when a setting was set by Fraud Manager
            if (data.settings.any { it.isSetByFraudManager }) {
                add(
                    AlertModel(
                        title = Text.fromStringRes(R.string.barring_service_setbyfraudmanager_alert_title),
                        body = Text.fromStringRes(R.string.barring_service_setbyfraudmanager_alert_body),
                        type = AlertType.WARNING
                    )
                )
            }

            // Barring settings list items
            data.settings.forEach { setting ->
                add(
                    SwitchListItemModel(
                        title = Text.fromStringRes(setting.title),
                        body = setting.body?.let { Text.fromStringRes(it) },
                        switch = CompoundButtonModel(
                            isChecked = setting.isBarred,
                            listener = { _, isChecked ->
                                onSettingCheckedChange(setting.id, isChecked)
                                when (setting.key) {
                                    // The listener first forwards the toggle to the view model,
                                    // then tracks analytics only for the all-services and
                                    // pay-by-mobile switches. With budget-capping permission a
                                    // dedicated event is sent; otherwise the generic block-service
                                    // action is sent with the matching event name.
                                    BarringSetting.Key.AllServices -> {
                                        if (hasBudgetCappingPermissions) {
                                            analytics.trackGeneralOutofbundlelimitandblockBarallservicesbcClick(MyBaseAnalytics.GeneralOutofbundlelimitandblockBarallservicesbcClickDigitaldataEventEventinfoEventstatus.SUCCESS)
                                        } else {
                                            analytics.trackGeneralBlockserviceAction(
                                                MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventname.BARALLSERVICES,
                                                MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.NONE,
                                                MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus.SUCCESS
                                            )
                                        }
                                    }
                                    BarringSetting.Key.PayByMobile -> {
                                        if (hasBudgetCappingPermissions) {
                                            analytics.trackGeneralOutofbundlelimitandblockBarpaybymobilebcClick(MyBaseAnalytics.GeneralOutofbundlelimitandblockBarpaybymobilebcClickDigitaldataEventEventinfoEventstatus.SUCCESS)
                                        } else {
                                            analytics.trackGeneralBlockserviceAction(
                                                MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventname.BARPAYBYMOBILE,
                                                MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.NONE,
                                                MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus.SUCCESS
                                            )
                                        }
                                    }
                                    else -> Unit // Do nothing
                                }
                            }
                        ),
                        state = when {
                            // The row's state depends only on the setting's isEnabled flag, not on
                            // the BARRING_UPDATE permission.
                            setting.isEnabled -> IComponentModel.State.ENABLED
                            else -> IComponentModel.State.DISABLED
                        }
                    )
                )
            }

            // Optional section group grouped barring settings
            if (data.settingGroups.isNotEmpty()) {
                // The group heading is added only when at least one group exists, so an empty
                // group list leaves no orphan heading.
                add(
                    SectionHeaderModel(
                        Text.fromStringRes(R.string.barring_overview_section_group_header),
                        R.attr.textAppearanceHeadline4
                    )
                )
            }

            // Barring Setting Group list items
            data.settingGroups.forEach { group ->
                add(
                    ListItemModel(
                        title = Text.fromStringRes(group.type.title),
                        imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                        onClick = View.OnClickListener {
                            // Navigates first, then tracks the click. The budget-capping event
                            // receives the mapped item name's value, while the generic action
                            // receives the mapped enum itself.
                            coordinator.onBarringSettingGroupClick(group.type)
                            if (hasBudgetCappingPermissions) {
                                analytics.trackGeneralCategorybcSelected(
                                    MyBaseAnalytics.GeneralCategorybcSelectedDigitaldataEventEventinfoEventstatus.SUCCESS,
                                    group.type.toAnalyticsItemName().value
                                )
                            } else {
                                analytics.trackGeneralBlockserviceAction(
                                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventname.CATEGORY,
                                    group.type.toAnalyticsItemName(),
                                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus.SUCCESS
                                )
                            }
                        },
                    )
                )
            }
        }

        adapter.submitList(items)
    }

    /**
     * The placeholders follow the loaded layout: an extra section-header-and-two-rows block when
     * the budget-capping permission is held, then one block for the settings. The premium-only
     * permission adds no extra block here.
     */
    private fun showSkeletonLoading() {
        adapter.submitList(buildList<IComponentModel> {
            // Header
            add(header)

            if (hasBudgetCappingPermissions) {
                add(SkeletonLoadingModel(type = SkeletonLoadingModel.Type.SECTION_HEADER))
                add(SkeletonLoadingModel())
                add(SkeletonLoadingModel())
            }

            add(SkeletonLoadingModel(type = SkeletonLoadingModel.Type.SECTION_HEADER))
            add(SkeletonLoadingModel())
            add(SkeletonLoadingModel())
        })
    }

    /**
     * Replaces the list with the header and an error row. Its retry reloads only the barring
     * settings, not the usage limits.
     */
    private fun showError(message: ErrorMessage) {
        adapter.submitList(
            listOf(
                header,
                message.toErrorModel(
                    View.OnClickListener {
                        viewModel.refreshBarringSettings()
                    }
                )
            )
        )
    }
    // endregion

    private fun onSettingCheckedChange(id: String, isBarred: Boolean) = lifecycleScope.launchWhenStarted {
        // Runs in the fragment's lifecycle scope once the fragment is started, not in the view's
        // scope. Any failure is logged and shown as a generic bottom alert; this method does not
        // reset the switch on failure.
        try {
            viewModel.setBarringSetting(id, isBarred)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            showBottomAlert(ErrorMessage.generic.toAlertModel())
        }
    }

    /**
     * cancel() in the dialog's cancel listener cancels this launched coroutine. That surfaces as a
     * CancellationException from the suspended save, which is swallowed below.
     */
    private fun onSaveClick() = lifecycleScope.launchWhenStarted {
        // Cancelling the loading dialog cancels the save coroutine
        LoadingDialog.show(
            fmManager = childFragmentManager,
            title = requireContext().getString(R.string.barring_settings_update_loading_title),
            body = requireContext().getString(R.string.barring_settings_update_loading_body),
            onCancelListener = { cancel() }
        )

        // On success the coordinator reacts first, then the success alert, analytics and feedback
        // event follow. A throw from any of these steps lands in the catch below and is reported
        // as a failed save.
        try {
            viewModel.saveBarringSettings()
            coordinator.onBarringUpdated()
            showUpdateSuccessAlert()
            if (hasBudgetCappingPermissions) {
                analytics.trackGeneralOutofbundlelimitandblockSavechangesClick(
                    MyBaseAnalytics.GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventEventinfoEventstatus.SUCCESS,
                    MyBaseAnalytics.GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventAttributesItemname.BAR_SAVECHANGES
                )
            } else {
                analytics.trackGeneralBlockserviceAction(
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventname.BAR_SAVECHANGES,
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.NONE,
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus.SUCCESS
                )
            }
            // Posts the feedback prompt only when every step above has completed without throwing.
            postFeedbackEvent(FeedbackEvent.NPS_Q3_2022, FeedbackAction.SET_BARRING_SETTING)
        } catch (_: CancellationException) {
        } catch (e: Exception) {
            // CancellationException is caught before this handler because it is itself an
            // Exception. In the other order, a user cancel would be logged and shown as a generic
            // error.
            ExceptionLogger.logException(e)
            showBottomAlert(ErrorMessage.generic.toAlertModel())
            if (hasBudgetCappingPermissions) {
                analytics.trackGeneralOutofbundlelimitandblockSavechangesClick(
                    MyBaseAnalytics.GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventEventinfoEventstatus.FAILED,
                    MyBaseAnalytics.GeneralOutofbundlelimitandblockSavechangesClickDigitaldataEventAttributesItemname.BAR_SAVECHANGES
                )
            } else {
                analytics.trackGeneralBlockserviceAction(
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventname.BAR_SAVECHANGES,
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.NONE,
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus.FAILED
                )
            }
        }

        // Reached after success, failure or a swallowed cancel alike, so the dialog is dismissed
        // whichever way the try block ends.
        LoadingDialog.hide(childFragmentManager)
    }

    private fun showUpdateSuccessAlert() {
        showBottomAlert(
            AlertModel(
                title = Text.fromStringRes(R.string.core_confirmation_generic_title),
                body = Text.fromStringRes(R.string.barring_settings_updateconfirmation_body),
                type = AlertType.SUCCESS
            )
        )
    }

    /**
     * Called from both system back and the top-bar click. With pending changes, the discard button
     * navigates up without saving and the cancel button only closes the dialog; without pending
     * changes it navigates up directly.
     */
    private fun showDiscardDialogOrNavigateUp() {
        if (viewModel.hasPendingChanges) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.core_exitdialog_body)
                .setPositiveButton(R.string.core_exitdialog_btn_discard) { _, _ -> findNavController().navigateUp() }
                .setNeutralButton(R.string.core_exitdialog_btn_cancel, null)
                .show()
        } else {
            findNavController().navigateUp()
        }
    }
}

/**
 * Maps a group to the analytics item name used by both group-click events; General and PayByMobile
 * both report GENERAL.
 */
private fun BarringSettingGroupType.toAnalyticsItemName() = when (this) {
  BarringSettingGroupType.General -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.GENERAL
  BarringSettingGroupType.PayByMobile -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.GENERAL
  BarringSettingGroupType.Roaming -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.FROM_ABROAD
  BarringSettingGroupType.PremiumVoice -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.PREMIUM_RATE_NUMBERS
  BarringSettingGroupType.PremiumSms -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.PREMIUM_SMSES
  BarringSettingGroupType.Other -> MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.OTHER
}
