/*
 * Shows the barring settings of one group type, chosen by a navigation argument, as a list of
 * switches and lets the user toggle and save them. The view model's state flow drives updateUI,
 * which draws a skeleton, an error with retry, or the settings of the matching group. Each switch
 * toggle goes straight to the view model through onSettingCheckedChange, and the save button,
 * shown only while the state reports pending changes, calls saveBarringSettings under a loading
 * dialog. After a save attempt, analytics events are chosen by whether the user holds the
 * out-of-bundle-limit permission.
 */
package co.selrania.base.more.barring

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvents
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainListButtonFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.barring.BarringSetting
import co.selrania.base.data.models.barring.BarringSettingGroupType
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.more.MoreCoordinator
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
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BarringGroupFragment : MainListButtonFragment() {

    /**
     * Koin's sharedViewModel scopes this instance to the hosting activity, so its state is shared
     * with any other fragment that obtains it the same way.
     */
    private val viewModel by sharedViewModel<BarringViewModel>()

    /**
     * Lazy because findNavController needs the fragment attached to a navigation host; it is built
     * on first use, from the save flow or the pay-by-mobile link.
     */
    private val coordinator by lazy { MoreCoordinator(findNavController()) }
    private val analytics: MyBaseAnalytics by inject()

    /**
     * Read once on first access and cached, so a permission change later in the fragment's life is
     * not seen; it only decides which analytics events are sent.
     */
    private val hasBudgetCappingPermissions: Boolean by lazy {
        userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)
    }

    private val args: BarringGroupFragmentArgs by navArgs()
    /**
     * Lazy so the navigation arguments are read only when first needed, not during construction.
     */
    private val groupType by lazy { args.groupType }

    /**
     * One header instance is placed at the top of the loading, error and settings lists, so the
     * screen title and body stay fixed whatever the state; a null body leaves it without body
     * text.
     */
    private val header by lazy {
        HeaderModel(
            Text.fromStringRes(groupType.title), groupType.body?.let { Text.fromStringRes(it) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view permission check runs in onCreate, before any view or state collection is set
        // up.
        userHasPermissionOrPopBackStack(Permission.BARRING_VIEW)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(groupType.title),
                onClick = {
                    findNavController().navigateUp()
                }
            )
        )

        // Save buttons start hidden and are revealed only by a Success state whose data has
        // pending changes.
        showButtons(
            show = false,
        )

        primaryButton.setLabel(Text.fromStringRes(R.string.core_button_savechanges))
        primaryButton.setOnClickListener { onSaveClick() }

        // Null states are skipped; collection is tied to the view lifecycle, so it stops when the
        // view is destroyed and restarts with a new view, and every emission rebuilds the whole
        // list.
        viewModel.state
            .filterNotNull()
            .onEach(::updateUI)
            .launchIn(viewLifecycleScope)

        //Analytics
        val itemName = when (groupType) {
            // Used as an expression, so the when must cover every group type; General and
            // PayByMobile both report the same analytics item name.
            BarringSettingGroupType.General -> MyBaseAnalytics.GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname.GENERAL
            BarringSettingGroupType.PayByMobile -> MyBaseAnalytics.GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname.GENERAL
            BarringSettingGroupType.Roaming -> MyBaseAnalytics.GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname.FROM_ABROAD
            BarringSettingGroupType.PremiumVoice -> MyBaseAnalytics.GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname.PREMIUM_RATE_NUMBERS
            BarringSettingGroupType.PremiumSms -> MyBaseAnalytics.GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname.PREMIUM_SMSES
            BarringSettingGroupType.Other -> MyBaseAnalytics.GeneralBlockserviceDetailStateDigitaldataEventAttributesItemname.OTHER
        }
        // The out-of-bundle event takes the raw string value, while the block-service event takes
        // the enum itself.
        if (hasBudgetCappingPermissions) {
            analytics.trackGeneralOutofbundlelimitandblockdetail(itemName.value)
        } else {
            analytics.trackGeneralBlockserviceDetailState(itemName)
        }

    }

    /**
     * Success draws the matching group's settings, Error shows its message, Loading shows a
     * skeleton; any other state leaves the list unchanged.
     */
    private fun updateUI(state: BarringViewModel.State) {
        if (state is BarringViewModel.State.Success) {
            // Only the first group whose type matches is used.
            val selectedGroup = state.data.settingGroups.firstOrNull { it.type == groupType }
            if (selectedGroup != null) {
                showBarringSettings(
                    selectedGroup.settings,
                    state.pbmData?.hasPayByMobileTransactions ?: false
                )
                showButtons(show = state.data.hasPendingChanges)
            } else {
                // A Success without this group is logged and shown like any other error, with the
                // same retry.
                ExceptionLogger.logException(RuntimeException("Selected group $groupType was not found in settings."))
                showError(ErrorMessage.generic)
            }
        } else if (state is BarringViewModel.State.Error) {
            showError(state.message)
        } else if (state == BarringViewModel.State.Loading) {
            showSkeletonLoading()
        }
    }

    /**
     * Builds the list in a fixed order: header, at most one alert, one section per setting type,
     * then the optional pay-by-mobile link. The fraud manager warning takes precedence: if any
     * setting was set by it, the no-update-permission notice is not shown even when that
     * permission is missing. Each switch reports its change immediately through
     * onSettingCheckedChange with the setting id; disabled settings still show their barred state.
     */
    private fun showBarringSettings(settings: List<BarringSetting>, hasPayByMobileTransactions: Boolean) {
        val componentModels = mutableListOf<IComponentModel>()
        componentModels.add(header)

        if (settings.any { it.isSetByFraudManager }) {
            //Show alert if setting is set by Fraud manager
            componentModels.add(
                AlertModel(
                    title = Text.fromStringRes(R.string.barring_service_setbyfraudmanager_alert_title),
                    body = Text.fromStringRes(R.string.barring_service_setbyfraudmanager_alert_body),
                    type = AlertType.WARNING,
                )
            )
        } else if (!userPermissionChecker.hasPermissions(Permission.BARRING_UPDATE)) {
            //Show alert if user cant update settings
            componentModels.add(
                AlertModel(
                    title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                    body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                    type = AlertType.INFORMATION,
                )
            )
        }

        // Create model for each setting
        settings
            .sortedBy { it.type.ordinal }
            .groupBy { it.type }
            .forEach { entry ->

                //Add header
                val typeTitleId = entry.key.title
                // Sorting by ordinal before groupBy makes sections follow the enum's declaration
                // order, and sortedBy is stable so settings keep their incoming order within a
                // section; a type whose title is null gets no section header, so its switches run
                // straight on from the previous section.
                if (typeTitleId != null) {
                    componentModels.add(SectionHeaderModel(Text.fromStringRes(typeTitleId)))
                }

                //Add SwitchListItemModel for each setting in current group
                entry.value.forEach { setting ->
                    componentModels.add(
                        SwitchListItemModel(
                            title = Text.fromStringRes(setting.title),
                            body = setting.body?.let { Text.fromStringRes(it) },
                            switch = CompoundButtonModel(
                                isChecked = setting.isBarred,
                                listener = { _, isChecked ->
                                    onSettingCheckedChange(setting.id, isChecked)
                                }
                            ),
                            state = if (setting.isEnabled) IComponentModel.State.ENABLED else IComponentModel.State.DISABLED,
                        )
                    )
                }
            }

        //Add PayByMobile overview if needed
        if (hasPayByMobileTransactions && groupType == BarringSettingGroupType.PayByMobile) {
            // Added only when both conditions hold; for example a PremiumSms group with
            // transactions shows no link.
            componentModels.add(
                ListItemModel(
                    title = Text.fromStringRes(R.string.barring_service_paybymobile_overview_title),
                    onClick = View.OnClickListener { coordinator.onClickPayByMobile() },
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_chevron_right)
                )
            )
        }

        adapter.submitList(componentModels)
    }

    private fun showSkeletonLoading() {
        // Header, then one section header placeholder and two row placeholders.
        adapter.submitList(
            listOf(
                header,
                SkeletonLoadingModel(SkeletonLoadingModel.Type.SECTION_HEADER),
                SkeletonLoadingModel(),
                SkeletonLoadingModel(),
            )
        )
    }

    private fun showError(message: ErrorMessage) {
        // The retry action asks the view model to reload the settings.
        adapter.submitList(
            listOf(
                header,
                message.toErrorModel({ viewModel.refreshBarringSettings() }),
            )
        )
    }

    /**
     * Runs in the fragment's lifecycle scope and only while it is at least started. A failure is
     * logged and shown as a generic bottom alert.
     */
    private fun onSettingCheckedChange(id: String, checked: Boolean) = lifecycleScope.launchWhenStarted {
        try {
            viewModel.setBarringSetting(id, checked)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            showBottomAlert(ErrorMessage.generic.toAlertModel())
        }
    }

    /**
     * Shows a loading dialog whose cancel action cancels this coroutine; that cancellation is
     * swallowed below, so execution still reaches the hide call.
     */
    private fun onSaveClick() = lifecycleScope.launchWhenStarted {
        LoadingDialog.show(
            fmManager = childFragmentManager,
            title = getString(R.string.barring_settings_update_loading_title),
            body = getString(R.string.barring_settings_update_loading_body),
            onCancelListener = { cancel() }
        )

        try {
            viewModel.saveBarringSettings()
            // The coordinator, the success alert, analytics and feedback events run only after the
            // save returns without throwing.
            coordinator.onBarringUpdated()

            showUpdateSuccessAlert()

            if(hasBudgetCappingPermissions) {
                analytics.trackGeneralOutofbundlelimitandblockdetailBarbacSavechanges(
                    MyBaseAnalytics.GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventEventinfoEventstatus.SUCCESS,
                    MyBaseAnalytics.GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventAttributesItemname.BAR_SAVECHANGES
                )
            } else {
                analytics.trackGeneralBlockserviceAction(
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventname.BAR_SAVECHANGES,
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.NONE,
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus.SUCCESS
                )
            }

            // feedback events
            this@BarringGroupFragment.postFeedbackEvents(
                FeedbackEvent.CES_Q3_2022 to FeedbackAction.BLOCK_A_SERVICE,
                FeedbackEvent.NPS_Q3_2022 to FeedbackAction.SET_BARRING_SETTING,
            )
        } catch (ignored: CancellationException) {
        } catch (e: Exception) {
            // On failure the error is logged, a generic alert is shown and a failed event is sent
            // through the same analytics branch as success.
            ExceptionLogger.logException(e)
            showBottomAlert(ErrorMessage.generic.toAlertModel())
            if(hasBudgetCappingPermissions) {
                analytics.trackGeneralOutofbundlelimitandblockdetailBarbacSavechanges(
                    MyBaseAnalytics.GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventEventinfoEventstatus.FAILED,
                    MyBaseAnalytics.GeneralOutofbundlelimitandblockdetailBarbacSavechangesDigitaldataEventAttributesItemname.BAR_SAVECHANGES
                )
            } else {
                analytics.trackGeneralBlockserviceAction(
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventname.BAR_SAVECHANGES,
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoItemname.NONE,
                    MyBaseAnalytics.GeneralBlockserviceActionDigitaldataEventEventinfoEventstatus.FAILED
                )
            }
        }

        // Reached after success, failure or a swallowed cancellation, so the dialog is dismissed
        // in each of those cases.
        LoadingDialog.hide(childFragmentManager)
    }

    /**
     * Shown in the bottom alert area instead of the list, so the current list stays as drawn.
     */
    private fun showUpdateSuccessAlert() {
        showBottomAlert(
            AlertModel(
                title = Text.fromStringRes(R.string.core_confirmation_generic_title),
                body = Text.fromStringRes(R.string.barring_settings_updateconfirmation_body),
                type = AlertType.SUCCESS
            )
        )
    }
}
