/*
 * Shows the details of a plan as a list of component models and lets the user start a migration
 * order to it. The plan is either the customer's current plan or a candidate plan named by the
 * newPlanId navigation argument. On view creation the fragment sets up its coordinators, top bar
 * and select button, then collects the detail view model's state, which turns Loading, Success and
 * Error into a skeleton, a detail list or an error item. Selecting a plan asks the migration view
 * model for an order in a coroutine. Success and missing-info cases go to the plan coordinator,
 * and any other failure shows a bottom alert.
 */
package co.selrania.base.plan.detail

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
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
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.migration.AdditionalInfoNeededException
import co.selrania.base.data.models.product.PlanDetailData
import co.selrania.base.data.models.product.UspPlanType
import co.selrania.base.formatting.MyBaseNumberFormat
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.model.toTextOrNull
import co.selrania.base.more.MoreCoordinator
import co.selrania.base.plan.PlanCoordinator
import co.selrania.base.plan.toListItem
import co.selrania.base.plan.migration.PlanMigrationViewModel
import co.selrania.base.plan.migration.missinginfo.MissingInfoViewModel
import co.selrania.base.plan.order.ExceptionUtil
import co.selrania.base.plan.order.showPlanOrderCreation
import co.selrania.base.plan.order.toAlertModel
import co.selrania.base.plan.overview.toMessageCardModel
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.tag.TagModel
import co.selrania.base.ui.component.topbar.TopBarModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PlanDetailFragment : MainListButtonFragment() {

    /**
     * Koin's viewModel() scopes these two to this fragment, while sharedViewModel() uses the host
     * activity's store, so the missing-info data set in onClickSelectPlan is still there on the
     * screen the coordinator opens next.
     */
    private val viewModel: PlanDetailViewModel by viewModel()
    private val migrationViewModel: PlanMigrationViewModel by viewModel()
    private val missingInfoViewModel: MissingInfoViewModel by sharedViewModel()
    private val args: PlanDetailFragmentArgs by navArgs()
    private val analytics: MyBaseAnalytics by inject()

    private var coordinator: PlanCoordinator? = null
    private var moreCoordinator: MoreCoordinator? = null

    /**
     * Evaluated once, on the first showPlanDetails call, so a permission change later in the
     * fragment's life does not alter the out-of-bundle item.
     */
    private val hasBudgetCappingPermissions: Boolean by lazy {
        userPermissionChecker.hasPermissions(Permission.OUT_OF_BUNDLE_LIMIT_VIEW)
    }

    private val newPlanId: String? by lazy {
        args.newPlanId
    }

    // No new plan id means the current plan is shown
    private val isCurrentPlan: Boolean by lazy {
        newPlanId == null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both coordinators are resolved again on every view creation, each given the
        // NavController found at that moment as its parameter.
        coordinator = getKoinScope().get<PlanCoordinator> { parametersOf(findNavController()) }
        moreCoordinator = getKoinScope().get<MoreCoordinator> { parametersOf(findNavController()) }

        topBar.bind(
            TopBarModel(onClick = {
                findNavController().navigateUp()
            })
        )

        primaryButton.setLabel(Text.fromStringRes(R.string.plan_detail_footer_button_selectplan))
        // The non-null assertion relies on showSelectButton: it is false whenever newPlanId is
        // null, and that flag is what gets passed to showButtons.
        primaryButton.setOnClickListener {
            onClickSelectPlan(newPlanId!!)
        }

        // Example: with no newPlanId the flag is false whatever the permissions are; with a
        // candidate id and MIGRATIONS_CHANGE_PLAN granted it is true.
        val showSelectButton =
            !isCurrentPlan && userPermissionChecker.hasPermissions(Permission.MIGRATIONS_CHANGE_PLAN)
        showButtons(showSelectButton)

        // onStart requests a refresh just before collection begins, so each new view triggers a
        // fresh load. filterNotNull skips null states, and every remaining state is rendered by
        // updateUI.
        viewModel.state
            .onStart { viewModel.refreshPlanDetail(newPlanId) }
            .filterNotNull()
            .onEach { updateUI(it) }
            .launchIn(viewLifecycleScope)

        // Tracks one event per mode; the candidate event also carries the plan id.
        if (isCurrentPlan) {
            analytics.trackTariffplanYourPlanDetails()
        } else {
            analytics.trackTariffplanSelectplan(newPlanId!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Click lambdas already in the list reach the coordinator through a safe call, so after
        // this they do nothing instead of navigating with a stale controller.
        coordinator = null
    }

    private fun updateUI(state: PlanDetailViewModel.State) {
        // Success and Error carry data, but Loading is matched as a single object. A new State
        // subtype must be added here, because the when must stay exhaustive.
        when (state) {
            is PlanDetailViewModel.State.Success -> showPlanDetails(state.value)
            is PlanDetailViewModel.State.Error -> showError(state.message)
            PlanDetailViewModel.State.Loading -> showSkeletonLoading()
        }
    }

    /**
     * The list is built in display order: header, early termination alert, out-of-bundle limit
     * item, characteristic sections, handset row, change-plan card, then the USP section. Each
     * call replaces the whole list.
     */
    private fun showPlanDetails(data: PlanDetailData) {
        topBar.bind(
            TopBarModel(
                title = data.name.toTextOrNull(),
                onClick = {
                    findNavController().navigateUp()
                }
            )
        )

        val listModels = mutableListOf<IComponentModel>()

        listModels.add(
            HeaderModel(
                title = data.name.toText()
            )
        )

        // The early termination fee alert is added only for a candidate plan whose data carries a
        // fee.
        if (!isCurrentPlan) {
            data.earlyTerminationFee?.let {
                listModels.add(it.toAlertModel(requireContext()))
            }
        }

        if (hasBudgetCappingPermissions && data.outOfBundleState?.isEligible == true) {
            // This check matches isCurrentPlan, so the limit item appears only for the current
            // plan, and only with the permission and an eligible state.
            if (newPlanId == null) {
                val title = Text.fromStringRes(R.string.out_of_bundle_limit_title)
                // takeIf keeps the limit only while the limit is enabled. Example: enabled with a
                // limit of 50, the body's "{{value}}" is replaced by 50 formatted as currency with
                // no fraction digits. Disabled, or with a null limit, the no-limit body is used.
                val message = when (val limit = data.outOfBundleState?.currentLimit?.takeIf { data.outOfBundleState?.isEnabled == true }) {
                    null -> {
                        Text.fromStringRes(R.string.out_of_bundle_limit_no_limit_body)
                    }
                    else -> {
                        val overBundleLimit = getString(R.string.out_of_bundle_limit_with_limit_body)
                            .replace(
                                "{{value}}",
                                MyBaseNumberFormat.formatAsCurrency(
                                    limit.toDouble(),
                                    minFractionDigits = 0,
                                    maxFractionDigits = 0
                                ),
                                ignoreCase = false
                            )
                        // If Text.fromString yields null for the filled-in string, the no-limit
                        // body is shown instead.
                        Text.fromString(overBundleLimit) ?: Text.fromStringRes(R.string.out_of_bundle_limit_no_limit_body)
                    }
                }

                listModels.add(
                    ListItemModel(
                        title = title,
                        body = message,
                        imageLeading = Image.fromDrawableRes(R.drawable.ico_24_budget),
                        imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                        onClick = {
                            moreCoordinator?.onClickOutOfBundleLimit()
                        }
                    )
                )
            }
        }


        // mapNotNull drops every characteristic section whose toListItem returns null, so such
        // sections add no row.
        listModels.addAll(data.characteristicSections.mapNotNull { it.toListItem(requireContext()) })

        // The handset row has only a title and icons; its click is passed on to the coordinator.
        if (data.handset != null) {
            listModels.add(
                ListItemModel(
                    title = Text.fromStringRes(R.string.plan_characteristic_handsetcontract_title),
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_phone),
                    imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                    onClick = { coordinator?.onClickHandset() }
                )
            )
        }

        // The change-plan card appears only on the current plan. Its click first opens plan
        // migration through the coordinator and then tracks the success event.
        if (isCurrentPlan && data.changePlanCTA != null) {
            listModels.add(
                data.changePlanCTA!!.toMessageCardModel(data.pendingChanges) {
                    coordinator?.onClickPlanMigration()
                    analytics.trackTariffplanYourPlanDetailsDiscoverOurPlans(
                        MyBaseAnalytics.TariffplanYourPlanDetailsDiscoverOurPlansDigitaldataEventEventinfoEventstatus.SUCCESS
                    )
                }
            )
        }

        // Every plan type ends with its USP section.
        listModels.addAll(getUspList(data.uspPlanType))

        adapter.submitList(listModels)
    }

    private fun showError(errorMessage: ErrorMessage) {
        // Retry reloads the same plan id. The new state comes back through the flow collected in
        // onViewCreated, not from this call.
        val errorModel = errorMessage.toErrorModel(
            retryListener = { viewModel.refreshPlanDetail(newPlanId) }
        )
        adapter.submitList(listOf(errorModel))
    }

    /**
     * The placeholder is one section-header skeleton followed by two default skeletons.
     */
    private fun showSkeletonLoading() {
        adapter.submitList(
            listOf(
                SkeletonLoadingModel(SkeletonLoadingModel.Type.SECTION_HEADER),
                SkeletonLoadingModel(),
                SkeletonLoadingModel()
            )
        )
    }

    /**
     * Both when expressions are used as values, so each must cover every UspPlanType. Prepaid and
     * Postpaid give a header plus three items (four models), and PostPaidWithDataJump gives a
     * header plus four items (five models).
     */
    private fun getUspList(type: UspPlanType): List<IComponentModel> {
        val uspListItems = mutableListOf<IComponentModel>()

        uspListItems.add(
            SectionHeaderModel(
                title = Text.fromStringRes(
                    when (type) {
                        UspPlanType.Prepaid -> R.string.plan_detail_usp_prepaid_section_title
                        UspPlanType.Postpaid -> R.string.plan_detail_usp_postpaid_section_title
                        UspPlanType.PostPaidWithDataJump -> R.string.plan_detail_usp_postpaidwithdatajump_section_title
                    }
                )
            )
        )

        uspListItems.addAll(
            when (type) {
                UspPlanType.Prepaid -> listOf(
                    USPModel(
                        title = R.string.plan_detail_usp_prepaid_item_0_title,
                        body = R.string.plan_detail_usp_prepaid_item_0_body
                    ),
                    USPModel(
                        title = R.string.plan_detail_usp_prepaid_item_1_title,
                        body = R.string.plan_detail_usp_prepaid_item_1_body
                    ),
                    USPModel(
                        title = R.string.plan_detail_usp_prepaid_item_2_title,
                        body = R.string.plan_detail_usp_prepaid_item_2_body
                    )
                )
                UspPlanType.Postpaid -> listOf(
                    USPModel(
                        title = R.string.plan_detail_usp_postpaid_item_0_title,
                        body = R.string.plan_detail_usp_postpaid_item_0_body
                    ),
                    USPModel(
                        title = R.string.plan_detail_usp_postpaid_item_1_title,
                        body = R.string.plan_detail_usp_postpaid_item_1_body
                    ),
                    USPModel(
                        title = R.string.plan_detail_usp_postpaid_item_2_title,
                        body = R.string.plan_detail_usp_postpaid_item_2_body
                    )
                )
                UspPlanType.PostPaidWithDataJump -> listOf(
                    USPModel(
                        title = R.string.plan_detail_usp_postpaidwithdatajump_item_0_title,
                        body = R.string.plan_detail_usp_postpaidwithdatajump_item_0_body
                    ),
                    USPModel(
                        R.string.plan_detail_usp_postpaidwithdatajump_item_1_title,
                        body = R.string.plan_detail_usp_postpaidwithdatajump_item_1_body
                    ),
                    USPModel(
                        title = R.string.plan_detail_usp_postpaidwithdatajump_item_2_title,
                        body = R.string.plan_detail_usp_postpaidwithdatajump_item_2_body
                    ),
                    USPModel(
                        title = R.string.plan_detail_usp_postpaidwithdatajump_item_3_title,
                        body = R.string.plan_detail_usp_postpaidwithdatajump_item_3_body
                    )
                )
            }.map {
                // Every USP item gets the success icon. The "new" information tag is added only
                // when isNew is true; otherwise footerTags is null.
                ListItemModel(
                    title = Text.fromStringRes(it.title),
                    body = Text.fromStringRes(it.body),
                    imageLeading = Image.fromDrawableRes(R.drawable.ico_24_success),
                    footerTags = if (it.isNew) {
                        listOf(TagModel(Text.fromStringRes(R.string.core_tag_new), TagModel.Type.INFORMATION))
                    } else null
                )
            }
        )

        return uspListItems
    }

    private fun onClickSelectPlan(newPlanId: String) {
        // The button is disabled and the dialog shown before launching, so further taps cannot
        // start a second order while one is pending.
        primaryButton.isEnabled = false
        showLoadingDialog(true)
        // launchWhenStarted runs the block only while the lifecycle is at least STARTED and
        // suspends it otherwise.
        viewLifecycleScope.launchWhenStarted {
            try {
                // On success the coordinator gets the order data, then the success event with the
                // plan id is tracked and a feedback event is posted.
                val orderData = migrationViewModel.createMigrationOrder(newPlanId)
                coordinator?.onPlanOrderCreationSuccess(orderData)
                analytics.trackTariffplanSelectplanSelect(
                    MyBaseAnalytics.TariffplanSelectplanSelectDigitaldataEventEventinfoEventstatus.SUCCESS,
                    newPlanId
                )
                this@PlanDetailFragment.postFeedbackEvent(
                    FeedbackEvent.NPS_Q3_2022,
                    FeedbackAction.CREATE_PLAN_ORDER
                )
            } catch (e: CancellationException) {
                // Cancelled with the view: not a failure, only the button and dialog are reset.
            } catch (e: Exception) {
                // A missing-info failure stores the missing fields and the plan id in the
                // activity-shared view model, then hands the coordinator that model's missingInfo,
                // which must be read after init. Every other exception is turned into a bottom
                // alert.
                if (e is AdditionalInfoNeededException) {
                    missingInfoViewModel.init(e.missingInfo, newPlanId)
                    coordinator?.onAdditionalInfoNeeded(missingInfoViewModel.missingInfo)
                } else {
                    showBottomAlert(ExceptionUtil.parseOrderException(e).toAlertModel())
                }
                // This logging and the FAILED event run for both branches, including the
                // missing-info case.
                ExceptionLogger.logException(e)
                analytics.trackTariffplanSelectplanSelect(
                    MyBaseAnalytics.TariffplanSelectplanSelectDigitaldataEventEventinfoEventstatus.FAILED,
                    newPlanId
                )
            }
            // This runs after success, cancellation and a caught failure, so the button and dialog
            // always return to their idle state.
            primaryButton.isEnabled = true
            showLoadingDialog(false)
        }
    }

    /**
     * The dialog is shown and hidden through childFragmentManager, so the show and hide calls must
     * both go through this fragment.
     */
    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            LoadingDialog.showPlanOrderCreation(requireContext(), childFragmentManager)
        } else {
            LoadingDialog.hide(childFragmentManager)
        }
    }
}
