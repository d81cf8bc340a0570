/*
 * Builds the landing "More" menu as a list of component models and rebuilds it each time the view
 * model emits a state. The view model's state flow feeds updateUI. updateUI either shows skeleton
 * placeholders or calls showMenu, which picks and orders rows using userPermissionChecker, runtime
 * feature flags and the active mobile line. Tappable rows pass the click to a coordinator built
 * around the fragment's nav controller, and most also report an analytics event. Logging out goes
 * through a confirmation dialog, then a coroutine that calls the view model's logOut and branches
 * on the error message it returns.
 */
package co.selrania.base.more.overview

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.customer.UserFeatures
import co.selrania.base.data.models.mobile.MobileLine
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.more.mobilelines.ActiveMobileLineListItemModel
import co.selrania.base.more.overview.components.VersionTextModel
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import com.dynatrace.android.callback.Callback
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment : MainListFragment(isLandingPage = true) {

    /**
     * Lazy, so findNavController() runs only on first use (a row click or logout), after the
     * fragment is attached to its navigation host, not while the fragment is being constructed.
     */
    private val coordinator by lazy {
        MoreCoordinator(
            navController = findNavController()
        )
    }

    /**
     * Provided through Koin. Its state flow drives every menu rebuild, and its logOut result
     * decides the logout outcome.
     */
    private val viewModel: MoreViewModel by viewModel()
    private val analytics by inject<MyBaseAnalytics>()

    /**
     * Headers and rows that depend on no state are built once as fields and reused in every
     * showMenu call. Rows that depend on the active line or on permissions are built fresh by the
     * get* functions.
     */
    private val profileSectionHeader = SectionHeaderModel(
        title = Text.fromStringRes(R.string.more_overview_header_account)
    )

    /**
     * Always shown in the profile section. Unlike personal info, voicemail and privacy, it is not
     * restricted to the primary line.
     */
    private val simInfoListItem = ListItemModel(
        title = Text.fromStringRes(R.string.more_overview_simcards),
        imageLeading = Image.fromDrawableRes(R.drawable.ico_24_simcard),
        imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
        onClick = {
            coordinator.onClickSimInformation()
            analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.SIM_CARDS, MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS,)
        }
    )

    private val billsSectionHeader = SectionHeaderModel(
        title = Text.fromStringRes(R.string.more_overview_header_invoices)
    )

    /**
     * Added only when showMenu's pay-someone-else eligibility check passes, always together with
     * billsSectionHeader.
     */
    private val paySomeoneElsesInvoiceListItem =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_paysomeoneelsesinvoice),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_bills),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            onClick = {
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.PAY_SOMEONE_ELSES_INVOICE, MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS,)
                coordinator.onClickPayInvoiceSomeoneElse()
            }
        )


    private val topUpSectionHeader = SectionHeaderModel(
        title = Text.fromStringRes(R.string.more_overview_header_topup)
    )

    /**
     * Added only when showMenu's top-up eligibility check passes, always together with
     * topUpSectionHeader.
     */
    private val topUpSomeoneElseListItem =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_topupsomeoneelse),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_32_top_up),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            onClick = {
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.TOP_UP_FOR_SOMEONE_ELSE, MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS,)
                coordinator.onClickTopUpSomeoneElse()
            }
        )

    private val settingsSectionHeader = SectionHeaderModel(
        title= Text.fromStringRes(R.string.more_overview_header_settings)
    )

    /**
     * The trailing icon is chosen once, when the fragment is created. A change to the Pid flag
     * after that is not reflected until a new fragment instance is made, even though the menu
     * itself rebuilds.
     */
    private val usageAlertsListItem =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_usagealerts),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_usage_notifications),
            imageTrailing = if (RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.Pid)) {
                Image.fromDrawableRes(R.drawable.ico_24_external)
            } else {
                Image.fromDrawableRes(R.drawable.ico_24_chevron_right)
            },
            onClick = {
                coordinator.onClickUsageAlerts()
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.USAGE_NOTIFICATIONS, MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS,)

            }
        )

    /**
     * The lowest-priority row of the budget or blocking group in showMenu. It is shown only when
     * neither budget capping nor premium services may be viewed.
     */
    private val barringListItem =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_simcarddetails_actions_blockservice),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_blockservices),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            onClick = {
                coordinator.onClickBarring()
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.BLOCK_A_SERVICE,MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS,)
            }
        )

    /**
     * Opens the same coordinator destination as the barring row, but reports a different analytics
     * event. It has the highest priority in the budget or blocking group.
     */
    private val budgetCappingListItem =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_out_of_bundle),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_budget),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            onClick = {
                coordinator.onClickBarring()
                analytics.trackGeneralMoreOutofbundlelimitandblockClick(MyBaseAnalytics.GeneralMoreOutofbundlelimitandblockClickDigitaldataEventEventinfoEventstatus.SUCCESS,)
            }
        )

    /**
     * Shares the budget icon, the click handling and the analytics event with
     * budgetCappingListItem, and differs only in its title. showMenu shows it only when budget
     * capping is not visible.
     */
    private val premiumServicePrepaidListItem =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_premium_service_and_block_services),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_budget),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            onClick = {
                coordinator.onClickBarring()
                analytics.trackGeneralMoreOutofbundlelimitandblockClick(MyBaseAnalytics.GeneralMoreOutofbundlelimitandblockClickDigitaldataEventEventinfoEventstatus.SUCCESS,)

            }
        )


    /**
     * Lazy, so the model is created only the first time showMenu decides the user may see the 5G
     * row.
     */
    private val fiveGOverviewListItem: ListItemModel by lazy {
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_5g),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_5g),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            onClick = {
                coordinator.onClickFiveGOverview()
                analytics.trackGeneralMore5gClick(MyBaseAnalytics.GeneralMore5gClickDigitaldataEventEventinfoEventstatus.SUCCESS,)
            }
        )
    }


    /**
     * Always shown, and sends no analytics event on click.
     */
    private val appearanceListItem =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_appearance),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_light_dark),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            onClick = {
                coordinator.onClickAppearance()
            }
        )


    private val legalSectionHeader = SectionHeaderModel(
        title = Text.fromStringRes(R.string.more_overview_header_legal)
    )

    /**
     * The only row whose analytics status depends on an outcome. The coordinator returns whether
     * it could open the legal information, and that result is reported as SUCCESS or FAILED.
     */
    private val legalListItem =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_legalinformation),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_document),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_external),
            onClick = {
                val status = coordinator.onClickLegalInformation(requireContext())
                var eventStatus: MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus? = null
                eventStatus = if (status) {
                    MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS
                } else {
                    MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.FAILED
                }
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.LEGAL_INFORMATION, eventStatus)
                
            }
        )

    /**
     * A tap only opens the confirmation dialog. The logout itself happens in onLogOutClick after
     * the user confirms.
     */
    private val logOutListItem =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_logout),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_log_out),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            onClick = { showLogOutConfirmationDialog() }
        )

    /**
     * Starts collecting the view model state for as long as the view lives, and records the
     * screen-view analytics event once per view creation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        list.itemAnimator = null // to disable item change animation on menu update

        // onStart runs each time collection starts, which is once per view. A recreated view
        // therefore asks the view model to refresh the menu before it receives states. Collection
        // uses viewLifecycleScope, so it is tied to the view's lifecycle rather than the
        // fragment's.
        viewModel.state.onStart {
            viewModel.refreshMoreMenu()
        }.onEach { state ->
            updateUI(state)
        }.launchIn(viewLifecycleScope)
        analytics.trackGeneralMoreState()

    }

    /**
     * Maps each state to what the list shows. On Error the menu is still shown, but without line
     * data, so the defaults apply: no line-switch row, the primary line is treated as active,
     * there is no 5G row and there is no update indication.
     */
    private fun updateUI(state: MoreViewModel.State) {
        when (state) {
            is MoreViewModel.State.Error -> {
                showMenu(activeLine = null, availableLines = null)
            }
            is MoreViewModel.State.Loading -> {
                showSkeletonLoading()
            }
            is MoreViewModel.State.Success -> {
                showMenu(
                    state.activeLine,
                    state.availableLines,
                    state.isEligibleForFiveG,
                    state.isAppUpdateAvailable
                )
            }
        }
    }

    /**
     * Builds a new list in a fixed order each call: active line, profile, bills, top-up, settings,
     * legal, version. It then hands the list to the adapter, replacing whatever was shown before,
     * including the skeleton.
     */
    private fun showMenu(
        activeLine: MobileLine?,
        availableLines: List<MobileLine>?,
        isEligibleForFiveG: Boolean = false,
        isAppUpdateAvailable: Boolean = false,
    ) {
        val menuItems = mutableListOf<IComponentModel>()

        // Active line and line switching
        val shouldDisplayLineSwitching =
            userPermissionChecker.hasPermissions(Permission.MOBILE_LINE_SWITCH) &&
                    activeLine != null &&
                    availableLines.orEmpty().size > 1
        // The condition above already checked activeLine for null, so the !! cannot fail here.
        // Example: with the switch permission and two available lines the row is added. With one
        // line, or with availableLines null (orEmpty gives a size of 0), it is not.
        if (shouldDisplayLineSwitching) {
            menuItems.add(getActiveLineListItem(activeLine!!))
        }

        // Based on if the primary line is active or not, some items are disabled.
        // This is also the case when a permission is not present.
        val isPrimaryLineActive = activeLine?.isPrimaryLine ?: true

        // Profile
        menuItems.add(profileSectionHeader)
        // With no active line, isPrimaryLineActive defaults to true, so these rows stay enabled.
        // Example: a secondary line is active, so personal info, voicemail and privacy are added
        // disabled, each with the "only for primary" body text.
        menuItems.add(getPersonalInfoListItem(isPrimaryLineActive))
        menuItems.add(simInfoListItem)
        menuItems.add(getVoiceMailListItem(isPrimaryLineActive))
        menuItems.add(getPrivacySettingListItem(isPrimaryLineActive))

        // The feature flag decides whether the extra SIM row appears at all. The permission only
        // decides whether it is enabled, so a user without the permission still sees it, greyed
        // out.
        if (RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.MobileOnboarding)) {
            val isEnabled =
                userPermissionChecker.hasPermissions(Permission.MO_ORDER_OR_ACTIVATE_EXTRA_SIM)
            menuItems.add(getExtraSimListItem(isEnabled))
        }

        // && binds tighter than ||, so this reads (prepaid and may pay for others) or (postpaid
        // and cannot view invoices and may pay for others). Example: a postpaid user with
        // INVOICES_VIEW gets false even with the pay-for-others permission.
        val isEligibleToPayInvoiceSomeoneElse =
            userPermissionChecker.check(UserFeatures.PREPAID) &&
                    userPermissionChecker.hasPermissions(Permission.INVOICES_PAY_FOR_SOMEBODY_ELSE) ||
                    userPermissionChecker.check(UserFeatures.POSTPAID) &&
                    !userPermissionChecker.hasPermissions(Permission.INVOICES_VIEW) &&
                    userPermissionChecker.hasPermissions(Permission.INVOICES_PAY_FOR_SOMEBODY_ELSE)

        if (isEligibleToPayInvoiceSomeoneElse) {
            menuItems.add(billsSectionHeader)
            menuItems.add(paySomeoneElsesInvoiceListItem)
        }

        // The mirror of the invoice check with the roles swapped: (postpaid and may top up for
        // others) or (prepaid and cannot view top-ups and may top up for others). Example: a
        // prepaid user with TOPUP_VIEW gets false.
        val isEligibleToTopupSomeoneElse =
            userPermissionChecker.check(UserFeatures.POSTPAID) &&
                    userPermissionChecker.hasPermissions(Permission.TOPUP_FOR_SOMEBODY_ELSE) ||
                    userPermissionChecker.check(UserFeatures.PREPAID) &&
                    !userPermissionChecker.hasPermissions(Permission.TOPUP_VIEW) &&
                    userPermissionChecker.hasPermissions(Permission.TOPUP_FOR_SOMEBODY_ELSE)

        if (isEligibleToTopupSomeoneElse) {
            menuItems.add(topUpSectionHeader)
            menuItems.add(topUpSomeoneElseListItem)
        }

        // The settings header is always added, even when the permission-dependent rows under it
        // are left out.
        menuItems.add(settingsSectionHeader)

        if (userPermissionChecker.hasPermissions(Permission.USAGE_NOTIFICATIONS_VIEW)) {
            menuItems.add(usageAlertsListItem)
        }

        // Budget or blocking
        val isBudgetCappingVisible =
            userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)

        val isPremiumBlockServiceVisible =
            userPermissionChecker.hasPermissions(Permission.PREMIUM_SERVICES_LIMIT_VIEW)

        val isBarringVisible = userPermissionChecker.hasPermissions(Permission.BARRING_VIEW)

        // An if/else-if chain, so at most one of the three rows is added. Example: a user with
        // both OUT_OF_BUNDLE_LIMIT_VIEW and BARRING_VIEW sees only the budget capping row.
        if (isBudgetCappingVisible) {
            menuItems.add(budgetCappingListItem)
        } else if (isPremiumBlockServiceVisible) {
            menuItems.add(premiumServicePrepaidListItem)
        } else if (isBarringVisible) {
            menuItems.add(barringListItem)
        }

        menuItems.add(appearanceListItem)

        // 5G Overview
        if (userPermissionChecker.hasPermissions(Permission.FIVE_G_OVERVIEW_VIEW) && isEligibleForFiveG) {
            // Needs both the permission and eligibility from a Success state. Because
            // isEligibleForFiveG defaults to false, the Error path never shows the row.
            menuItems.add(fiveGOverviewListItem)
        }

        menuItems.add(legalSectionHeader)
        menuItems.add(legalListItem)
        menuItems.add(logOutListItem)

        // Version number and version update indication
        menuItems.add(VersionTextModel(isAppUpdateAvailable))

        // Always the last step, after every conditional row has been decided.
        adapter.submitList(menuItems)
    }

    /**
     * A placeholder for the Loading state: one section-header placeholder followed by two
     * default-type placeholder rows.
     */
    private fun showSkeletonLoading() {
        val list = mutableListOf<IComponentModel>()
        list.add(SkeletonLoadingModel(SkeletonLoadingModel.Type.SECTION_HEADER))
        list.add(SkeletonLoadingModel())
        list.add(SkeletonLoadingModel())
        adapter.submitList(list)
    }

    /**
     * Only the positive button starts the logout. The neutral button has a null listener, so it
     * just closes the dialog.
     */
    private fun showLogOutConfirmationDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.more_overview_logout)
            .setMessage(R.string.logout_dialog_body)
            .setPositiveButton(R.string.logout_dialog_btn_logout) { _, _ ->
                onLogOutClick()
            }
            .setNeutralButton(R.string.logout_dialog_btn_cancel, null)
            .create()
            .show()
    }

    /**
     * launchWhenStarted holds the block until the view lifecycle is at least STARTED. logOut
     * returns null on success and an error message otherwise. On success the full-screen loading
     * stays on while the coordinator takes over with the activity. On failure the alert is shown,
     * loading is turned off and a FAILED event is reported.
     */
    private fun onLogOutClick() {
        viewLifecycleScope.launchWhenStarted {
            showFullScreenLoading(true)

            val errorMessage = viewModel.logOut()
            if (errorMessage == null) {
                coordinator.onLogOutSuccessful(requireActivity())
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.LOG_OUT,MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS,)

            } else {
                showBottomAlert(errorMessage.toAlertModel())
                showFullScreenLoading(false)
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.LOG_OUT,MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.FAILED,)
            }
        }
    }

    /**
     * The top row, shown only when the user may switch lines. It shows the given line, and its
     * switch action reports the manage-other-numbers event.
     */
    private fun getActiveLineListItem(activeMobileLine: MobileLine) =
        ActiveMobileLineListItemModel(
            activeLine = activeMobileLine,
            onSwitchClick = {
                coordinator.onClickMobileLineSwitch()
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.MANAGE_OTHER_NUMBERS,MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS,)

            }
        )

    /**
     * Enabled and without body text only when the primary line is active. Otherwise it is disabled
     * and explains that it is only for the primary line.
     */
    private fun getPersonalInfoListItem(isPrimaryLineActive: Boolean) =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_personalinformation),
            body = if (isPrimaryLineActive) null else Text.fromStringRes(R.string.core_mobileline_onlyforprimary),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_account),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            state = if (isPrimaryLineActive) {
                IComponentModel.State.ENABLED
            } else {
                IComponentModel.State.DISABLED
            },
            onClick = {
                coordinator.onClickPersonalInformation()
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.PERSONAL_INFORMATION,MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS,)

            }
        )

    /**
     * Follows the same primary-line rule as personal information. Each click reports two analytics
     * events: the generic More action and a voicemail-specific one.
     */
    private fun getVoiceMailListItem(isPrimaryLineActive: Boolean) =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_voicemail),
            body = if (isPrimaryLineActive) null else Text.fromStringRes(R.string.core_mobileline_onlyforprimary),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_voicemail),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            state = if (isPrimaryLineActive) {
                IComponentModel.State.ENABLED
            } else {
                IComponentModel.State.DISABLED
            },
            onClick = {
                coordinator.onClickVoicemailMessages()
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.VOICEMAIL,MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS,)
                analytics.trackGeneralVoicemail(MyBaseAnalytics.GeneralVoicemailDigitaldataEventEventinfoEventstatus.SUCCESS,)
            }
        )

    /**
     * Follows the same primary-line rule as personal information and voicemail.
     */
    private fun getPrivacySettingListItem(isPrimaryLineActive: Boolean) =
        ListItemModel(
            title = Text.fromStringRes(R.string.more_overview_privacy),
            body = if (isPrimaryLineActive) null else Text.fromStringRes(R.string.core_mobileline_onlyforprimary),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_security),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            state = if (isPrimaryLineActive) {
                IComponentModel.State.ENABLED
            } else {
                IComponentModel.State.DISABLED
            },
            onClick = {
                coordinator.onClickPrivacySettings()
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.PRIVACY_SETTINGS,MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS,)

            })

    /**
     * The title flag is read on every call, so unlike the usage alerts icon it follows flag
     * changes on each menu rebuild. The enabled argument comes from the extra-SIM permission check
     * in showMenu.
     */
    private fun getExtraSimListItem(enabled: Boolean) =
        ListItemModel(
            title = Text.fromStringRes(
                if (RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.MobileOnboardingPostpaid)) {
                    R.string.more_overview_newline
                } else {
                    R.string.more_overview_extra_sim
                }
            ),
            imageLeading = Image.fromDrawableRes(R.drawable.ico_24_extra_sim),
            imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
            state = if (enabled) {
                IComponentModel.State.ENABLED
            } else {
                IComponentModel.State.DISABLED
            },
            onClick = {
                coordinator.onClickExtraSim()
                analytics.trackGeneralMoreAction(MyBaseAnalytics.GeneralMoreActionDigitaldataEventAttributesItemname.ORDER_OR_ACTIVATE_A_NEW_CARD,MyBaseAnalytics.GeneralMoreActionDigitaldataEventEventinfoEventstatus.SUCCESS,)
            }
        )
}
