/*
 * Builds the plan overview screen as one flat list of component models that is handed to the
 * inherited adapter. When the view is created, it binds the coordinators to the current
 * NavController and starts collecting the view model's state, which also starts a refresh. Each
 * state then becomes a whole list: skeleton rows while loading, an error with a retry action, or
 * the plan content. The content list is rebuilt from scratch on every Success, with sections in a
 * fixed order and some shown only for certain permissions or data. Clicks go to the coordinators
 * and are reported to analytics.
 */
package co.selrania.base.plan.overview

import android.content.Context
import androidx.annotation.DrawableRes
import co.selrania.base.R
import co.selrania.base.data.models.product.PriceType
import co.selrania.base.data.models.product.ProductOption
import co.selrania.base.data.models.product.ProductOptionType
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsMonthlyCurrency
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.listitem.ListItemModel
import android.view.View
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.product.OptionsSection
import co.selrania.base.data.models.product.PlanOverviewData
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.plan.PlanCoordinator
import co.selrania.base.plan.toListItem
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonListItemModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart

/**
 * The body text follows a priority. An included option shows the included label whatever its
 * price. Otherwise a recurrent price is shown as a monthly amount, and a one-time price or no
 * price leaves the body empty.
 */
private fun ProductOption.toListItem(context: Context): IComponentModel {
    return ListItemModel(
        imageLeading = Image.fromDrawableRes(getIcon(optionType)),
        title = name.toText(),
        body = when {
            isIncluded -> Text.fromStringRes(R.string.plan_overview_activeoptions_included)
            // The !! holds because price?.type can only equal Recurrent when price is non-null.
            price?.type == PriceType.Recurrent -> price!!.formatAsMonthlyCurrency(context)
                .toText()
            price?.type == PriceType.OneTime -> null
            else -> null
        }
    )
}

@DrawableRes
private fun getIcon(icon: ProductOptionType) = when (icon) {
    ProductOptionType.BaseCloud -> R.drawable.ico_24_cloud
    ProductOptionType.Spotify -> R.drawable.ico_24_spotify
    else -> R.drawable.ico_24_success
}

class PlanOverviewFragment :
    MainListFragment(
    ) {

    private val viewModel by viewModel<PlanOverviewViewModel>()
    private val analytics by inject<MyBaseAnalytics>()

    /**
     * Click handlers reach the coordinators through safe calls, because the fields are null until
     * onViewCreated assigns them.
     */
    private var coordinator: PlanCoordinator? = null
    private var moreCoordinator: MoreCoordinator? = null

    /**
     * Lazy, so the permission is read once, on the first plan render, and that answer is reused
     * for the rest of this fragment instance.
     */
    private val hasBudgetCappingPermissions by lazy {
        userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)
    }

    /**
     * One shared instance is placed first in the loading, error and content lists, so the header
     * stays at the top whatever the state.
     */
    private val header = HeaderModel(
        title = Text.fromStringRes(R.string.plan_overview_header)
    )

    // region - lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both coordinators come from the Koin scope with this fragment's NavController as a
        // parameter, so each new view gets coordinators tied to that controller.
        coordinator = getKoinScope().get<PlanCoordinator>(parameters = { parametersOf(findNavController()) })
        moreCoordinator = getKoinScope().get<MoreCoordinator>(parameters = { parametersOf(findNavController()) })

        // onStart calls refreshPlanOverview when collection begins, so each view creation starts a
        // fresh load. filterNotNull drops the initial null of a view model that has not loaded
        // yet.
        viewModel.state
            .onStart { viewModel.refreshPlanOverview() }
            .filterNotNull()
            .onEach { state -> updateUI(state) }
            .launchIn(viewLifecycleScope)

        analytics.trackBillingTarifplan()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        coordinator = null
    }

    // endregion - lifecycle

    // region - view state

    private fun updateUI(state: PlanOverviewViewModel.State) = when (state) {
        is PlanOverviewViewModel.State.Success -> showPlanOverview(state.value)
        is PlanOverviewViewModel.State.Error -> showError(state.message)
        PlanOverviewViewModel.State.Loading -> showSkeletonLoading()
    }

    /**
     * The whole list is built in display order and submitted once at the end, so the adapter never
     * receives a half-built list.
     */
    private fun showPlanOverview(data: PlanOverviewData) {
        val items = mutableListOf<IComponentModel>()

        // Header
        items += header

        // Alert - pending changes
        if (data.pendingChanges) {
            items += AlertModel(
                title = Text.fromStringRes(R.string.plan_overview_pendingchanges_alert_title),
                body = Text.fromStringRes(R.string.plan_overview_pendingchanges_alert_body),
                type = AlertType.INFORMATION
            )
        }

        // Section header - plan
        items += getPlanHeader(data)

        // List item - out of bundle limit. Only shown to users with correct permissions.
        if (hasBudgetCappingPermissions) {
            val outOfBundleState = data.outOfBundleState

            // The limit row appears only when outOfBundleState exists and isEligible is true.
            // isEnabled and currentLimit then decide only its body text.
            if (outOfBundleState?.isEligible == true) {
                // The body falls back to the no-limit text unless isEnabled is true and
                // currentLimit is non-null.
                items += ListItemModel(
                    title = Text.fromStringRes(R.string.out_of_bundle_limit_title),
                    body = data.outOfBundleState?.currentLimit
                        ?.takeIf { data.outOfBundleState?.isEnabled == true }
                        ?.let {
                            // The {{value}} placeholder in the localized string is replaced with
                            // the limit formatted as currency with zero fraction digits; for
                            // example, a limit of 50 shows as a whole amount with no decimals.
                            Text.fromString(
                                getString(R.string.out_of_bundle_limit_with_limit_body)
                                    .replace(
                                        "{{value}}",
                                        MyBaseNumberFormat.formatAsCurrency(
                                            it.toDouble(),
                                            minFractionDigits = 0,
                                            maxFractionDigits = 0
                                        )
                                    )
                            )
                        }
                        ?: Text.fromStringRes(R.string.out_of_bundle_limit_no_limit_body),
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_budget),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                    onClick = {
                        moreCoordinator?.onClickOutOfBundleLimit()
                        analytics.trackTariffplanTariffpOutofbundlelimitClicked(MyBaseAnalytics.TariffplanTariffpOutofbundlelimitClickedDigitaldataEventEventinfoEventstatus.SUCCESS)
                    }
                )
            }
        }

        // List item - plan characteristics
        items += data.characteristicSections.mapNotNull { section ->
            section.toListItem(requireContext())
        }

        // List item - handset
        if (data.handset != null) {
            // This row is shown only when a handset is present. It shows no handset details and
            // only forwards the click to the coordinator.
            items += ListItemModel(
                imageLeading = Image.fromDrawableRes(R.drawable.ico_24_phone),
                title = Text.fromStringRes(R.string.plan_characteristic_handsetcontract_title),
                imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                onClick = {
                    analytics.trackBillingTariffPlanYourSmartphoneDealButton(MyBaseAnalytics.BillingTariffPlanYourSmartphoneDealButtonDigitaldataEventEventinfoEventstatus.SUCCESS)
                    coordinator?.onClickHandset()
                }
            )
        }

        // Button - view plan details
        items += TertiaryButtonListItemModel(
            button = TertiaryButtonModel(
                label = Text.fromStringRes(R.string.plan_overview_btn_details),
                onClick = View.OnClickListener {
                    coordinator?.onClickPlanDetails(null)
                    analytics.trackTariffplanYourPlanDetails(MyBaseAnalytics.TariffplanYourPlanDetailsDigitaldataEventEventinfoEventstatus.SUCCESS)
                }
            )
        )

        // Card - change my plan (discover our plans)
        if (data.changePlanCTA != null) {
            // The card's button is disabled while pendingChanges is true, which matches the
            // pending-changes alert added near the top of the same list.
            items += data.changePlanCTA!!.toMessageCardModel(
                pendingChanges = data.pendingChanges,
                onCtaClick = View.OnClickListener {
                    coordinator?.onClickPlanMigration()
                    analytics.trackTariffplanYourPlanDetailsDiscoverOurPlans(MyBaseAnalytics.TariffplanYourPlanDetailsDiscoverOurPlansDigitaldataEventEventinfoEventstatus.SUCCESS)
                }
            )
        }

        // Section header - active options
        items += getActiveOptionsHeader(data.activeOptions)

        // List items - active options
        val activeOptions = data.activeOptions?.activeOptions
        // A missing options section, a null list or an empty list all produce one placeholder row,
        // so the active-options header always has something under it.
        items += if (activeOptions.isNullOrEmpty()) {
            listOf(
                ListItemModel(
                    title = Text.fromStringRes(R.string.plan_overview_activeoptions_empty_title),
                    body = Text.fromStringRes(R.string.plan_overview_activeoptions_empty_body)
                )
            )
        } else {
            // Each option becomes a row through the private toListItem above, in the order the
            // data gives.
            activeOptions.map { option -> option.toListItem(requireContext()) }
        }

        // Button - manage options
        if (userPermissionChecker.hasPermissions(Permission.MIGRATIONS_SEE_ELIGIBLE_OPTIONS)) {
            // Unlike the lazily cached budget permission, this permission is checked again on
            // every render.
            items += TertiaryButtonListItemModel(
                button = TertiaryButtonModel(
                    label = Text.fromStringRes(R.string.plan_overview_btn_manageoptions),
                    onClick = View.OnClickListener {
                        coordinator?.onClickManageOptions()
                        analytics.trackTariffplanYourPlanManageOptions(MyBaseAnalytics.TariffplanYourPlanManageOptionsDigitaldataEventEventinfoEventstatus.SUCCESS)
                    }
                )
            )
        }

        // Submit list
        adapter.submitList(items)
    }

    /**
     * Replaces the list with the header and an error model. Retry calls refreshPlanOverview, and
     * its new states reach updateUI through the collection started in onViewCreated.
     */
    private fun showError(message: ErrorMessage) {
        adapter.submitList(
            listOf(
                header,
                message.toErrorModel(
                    retryListener = View.OnClickListener {
                        viewModel.refreshPlanOverview()
                    }
                )
            )
        )
    }

    /**
     * The placeholder list is the header, one section-header skeleton and two default skeleton
     * rows.
     */
    private fun showSkeletonLoading() {
        adapter.submitList(
            listOf(
                header,
                SkeletonLoadingModel(type = SkeletonLoadingModel.Type.SECTION_HEADER),
                SkeletonLoadingModel(),
                SkeletonLoadingModel()
            )
        )
    }

    // endregion - view state

    // region - components

    private fun getPlanHeader(data: PlanOverviewData) = SectionHeaderModel(
        title = data.name.toText(),
        body = data.monthlyPrice?.formatAsMonthlyCurrency(requireContext())?.toText()
    )

    /**
     * This header is always added. Its price line is empty when the section or its
     * totalMonthlyPrice is null.
     */
    private fun getActiveOptionsHeader(data: OptionsSection?) = SectionHeaderModel(
        title = Text.fromStringRes(R.string.plan_overview_header_activeoptions),
        body = data?.totalMonthlyPrice?.formatAsMonthlyCurrency(requireContext())?.toText()
    )

    // endregion - components
}
