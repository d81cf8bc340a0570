/*
 * Shows the plan-change screen and turns a plan choice into a migration order. The view model's
 * state flow is collected into whole lists for the adapter: a skeleton while loading, a retryable
 * error, or the success overview. The overview contains the header, permission and web-deal
 * notices, the current plan, and the eligible plans grouped into sections. A row click or a
 * changeplan deep link leads to onPlanSelected. It uses isCreatingOrder and a loading dialog so
 * that only one order is created at a time. The result goes to the coordinator, the missing-info
 * flow or a bottom alert.
 */
package co.selrania.base.plan.migration.overview

import co.selrania.base.data.models.migration.ProductCategory
import co.selrania.base.data.models.product.EligiblePlan
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.core.feedback.FeedbackAction
import co.selrania.base.core.feedback.FeedbackEvent
import co.selrania.base.core.feedback.postFeedbackEvent
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.clearNavControllerDeepLink
import co.selrania.base.core.view.navControllerDeepLinkUri
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.migration.AdditionalInfoNeededException
import co.selrania.base.data.models.product.EligiblePlansOverviewData
import co.selrania.base.featureflag.RemoteFeatureFlag
import co.selrania.base.model.Text
import co.selrania.base.plan.ExclusiveWebDealModel
import co.selrania.base.plan.PlanCoordinator
import co.selrania.base.plan.migration.PlanMigrationViewModel
import co.selrania.base.plan.migration.missinginfo.MissingInfoViewModel
import co.selrania.base.plan.order.ExceptionUtil
import co.selrania.base.plan.order.showPlanOrderCreation
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Both Postpaid and BasePro count as postpaid; every other category does not.
 */
val EligiblePlan.isPostpaid: Boolean
  get() = type == ProductCategory.Postpaid || type == ProductCategory.BasePro

class PlanMigrationFragment : MainListFragment() {
    /**
     * Guards onPlanSelected so a second order cannot start while one is still in progress.
     */
    private var isCreatingOrder = false
    private val viewModel: PlanMigrationViewModel by viewModel()
    private val missingInfoViewModel: MissingInfoViewModel by sharedViewModel()
    /**
     * Lazy because findNavController only works once the fragment is hosted in a navigation graph,
     * which is not yet the case at construction.
     */
    private val coordinator by lazy { PlanCoordinator(findNavController()) }
    private val analytics: MyBaseAnalytics by inject()

    /**
     * One instance heads every list submitted in the loading, error and success states.
     */
    private val header = HeaderModel(
        title = Text.fromStringRes(R.string.plan_migration_overview_header)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission check runs in onCreate, before any view or data work.
        userHasPermissionOrPopBackStack(Permission.MIGRATIONS_SEE_ELIGIBLE_PLANS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.plan_migration_overview_header),
                onClick = { findNavController().navigateUp() }
            )
        )
        // onStart triggers the refresh when collection begins. Null states are dropped, and each
        // remaining state replaces the whole list.
        viewModel.state
            .onStart { viewModel.refreshEligiblePlansOverview() }
            .filterNotNull()
            .onEach { updateUI(it) }
            .launchIn(viewLifecycleScope)
        analytics.trackTariffplanChangeplan()
        // A deep link present when the view is created is handled here.
        navControllerDeepLinkUri?.let {
            handleDeepLink(it)
        }
    }

    private fun handleDeepLink(uri: Uri) {
        val planId = uri.getQueryParameter("plan")
        // Acts only when the last path segment is changeplan and a plan parameter is present. For
        // example, plan=123 starts an order for plan 123; any other link is left untouched.
        if (uri.lastPathSegment == "changeplan" && planId != null) {
            // Selection waits until the lifecycle is at least CREATED. The link is cleared right
            // after launching, without waiting for the order.
            viewLifecycleScope.launchWhenCreated {
                onPlanSelected(planId)
            }
            clearNavControllerDeepLink()
        }
    }

    private fun updateUI(state: PlanMigrationViewModel.State) {
        when (state) {
            is PlanMigrationViewModel.State.Success -> showPlanOverview(state.value)
            is PlanMigrationViewModel.State.Error -> showError(state.message)
            PlanMigrationViewModel.State.Loading -> showSkeletonLoading()
        }
    }

    /**
     * Each web-deal check needs both its remote flag and the matching permission.
     */
    private fun shouldShowPreToPostMigrationWebDeal(): Boolean {
        return RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.WebdealPreToPostMigrationActive) &&
                userPermissionChecker.hasPermissions(Permission.ELIGIBLE_FOR_PRE_TO_POST_MIGRATION_WEBDEAL_PROMOTION)
    }

    private fun shouldShowResidentialWebDeal(): Boolean {
        return RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.WebdealResidentialActive) &&
                userPermissionChecker.hasPermissions(Permission.ELIGIBLE_FOR_RESIDENTIAL_WEBDEAL_PROMOTION)
    }

    private fun shouldShowBusinessWebDeal(): Boolean {
        return RuntimeFeatureFlagsRepository.isEnabled(RemoteFeatureFlag.WebdealBusinessActive) &&
                userPermissionChecker.hasPermissions(Permission.ELIGIBLE_FOR_BUSINESS_WEBDEAL_PROMOTION)
    }

    private fun showPlanOverview(data: EligiblePlansOverviewData) {
        buildList<IComponentModel> {
            add(header)

            // Users without change permission get an info alert here; further down, their select
            // buttons are disabled.
            if (userPermissionChecker.hasPermissions(Permission.MIGRATIONS_CHANGE_PLAN).not()) {
                add(
                    AlertModel(
                        title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                        body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                        type = AlertType.INFORMATION,
                    )
                )
            }

            // Promotions appear only when the overview has no handset. The when adds at most one,
            // in the order pre-to-post, residential, business.
            if (data.handset == null) {
                when {
                    shouldShowPreToPostMigrationWebDeal() -> add(ExclusiveWebDealModel.preToPostMigration)
                    shouldShowResidentialWebDeal() -> add(ExclusiveWebDealModel.residential)
                    shouldShowBusinessWebDeal() -> add(ExclusiveWebDealModel.business)
                }
            }

            // The current plan always follows the notices and has no handlers. PlanListItemView
            // hides buttons for a plan whose isCurrentPlan is set.
            add(
                PlanListItemModel(
                    plan = data.currentPlan,
                    onClickSelectPlan = null,
                    onClickShowDetails = null,
                )
            )

            // Category headers are added only when there is more than one section; BasePro
            // sections never get one.
            data.eligiblePlanSections.forEach { section ->
                if (data.eligiblePlanSections.size > 1) {
                    when (section.type) {
                        ProductCategory.Prepaid -> R.string.plan_migration_plancategory_header_prepaid
                        ProductCategory.Postpaid -> R.string.plan_migration_plancategory_header_postpaid
                        ProductCategory.BasePro -> null
                    }?.let {
                        add(
                            PlanCategoryHeaderModel(
                                title = Text.fromStringRes(it)
                            )
                        )
                    }
                }

                section.eligiblePlans.forEach { plan ->
                    add(
                        PlanListItemModel(
                            plan = plan,
                            onClickSelectPlan = if (userPermissionChecker.hasPermissions(Permission.MIGRATIONS_CHANGE_PLAN)) {
                                View.OnClickListener {
                                    onPlanSelected(plan.id)
                                }
                            } else null,
                            onClickShowDetails = View.OnClickListener {
                                coordinator.onClickPlanDetails(plan.id)
                                analytics.trackTariffplanChangeplanShowDetails(MyBaseAnalytics.TariffplanChangeplanShowDetailsDigitaldataEventEventinfoEventstatus.SUCCESS, plan.id)
                            },
                        )
                    )
                }
            }
        }.also {
            // The built list replaces whatever the adapter showed before.
            adapter.submitList(it)
        }
    }

    /**
     * Retry only asks for a refresh; the new state arrives through the flow collected in
     * onViewCreated.
     */
    private fun showError(message: ErrorMessage) {
        adapter.submitList(
            listOf(
                header,
                message.toErrorModel(
                    retryListener = {
                        viewModel.refreshEligiblePlansOverview()
                    }
                )
            )
        )
    }

    /**
     * Shown for the Loading state: the header followed by two skeleton rows.
     */
    private fun showSkeletonLoading() {
        adapter.submitList(
            listOf(
                header,
                SkeletonLoadingModel(),
                SkeletonLoadingModel()
            )
        )
    }

    private fun onPlanSelected(newPlanId: String) {
        // Taps that arrive while an order is being created are ignored.
        if (isCreatingOrder.not()) {
            isCreatingOrder = true
            showLoadingDialog(true)
            // launchWhenStarted suspends the work while the view lifecycle is below STARTED.
            viewLifecycleScope.launchWhenStarted {
                try {
                    val data = viewModel.createMigrationOrder(newPlanId)
                    coordinator.onPlanOrderCreationSuccess(data)
                    analytics.trackTariffplanChangeplanSelectPlan(MyBaseAnalytics.TariffplanChangeplanSelectPlanDigitaldataEventEventinfoEventstatus.SUCCESS, newPlanId)
                    postFeedbackEvent(
                        FeedbackEvent.NPS_Q3_2022,
                        feedbackAction = FeedbackAction.CREATE_PLAN_ORDER
                    )
                } catch (e: CancellationException) {
                    // Cancelled with the view: not a failure, only the flag and dialog are reset.
                } catch (e: Exception) {
                    // A missing-info failure seeds the shared missing-info view model with the
                    // requested plan id and opens that flow. Every other failure becomes a bottom
                    // alert, and both are logged and tracked as FAILED.
                    when (e) {
                        is AdditionalInfoNeededException -> {
                            val missingInfo = missingInfoViewModel.init(e.missingInfo, newPlanId)
                            coordinator.onAdditionalInfoNeeded(missingInfo)
                        }
                        else -> showBottomAlert(ExceptionUtil.parseOrderException(e).toAlertModel())
                    }
                    ExceptionLogger.logException(e)
                    analytics.trackTariffplanChangeplanSelectPlan(MyBaseAnalytics.TariffplanChangeplanSelectPlanDigitaldataEventEventinfoEventstatus.FAILED, newPlanId)
                }
                // Reached after success, after a handled failure and after cancellation, releasing
                // the guard and closing the dialog.
                isCreatingOrder = false
                showLoadingDialog(false)
            }
        }
    }

    /**
     * Both showing and hiding go through childFragmentManager, so the dialog is tied to this
     * fragment.
     */
    private fun showLoadingDialog(loadingDialog: Boolean) {
        if (loadingDialog) {
            LoadingDialog.showPlanOrderCreation(requireContext(), childFragmentManager)
        } else {
            LoadingDialog.hide(childFragmentManager)
        }
    }
}
