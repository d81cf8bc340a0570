/*
 * A screen that lists eligible options in typed sections, one row per category, each row carrying
 * that category's pending modifications. It observes the data state and the modifications of an
 * `OptionsViewModel` it shares with other screens, and rebuilds the whole list on every emission.
 * Pending changes decide whether the review button is shown and whether leaving asks to discard
 * them. Reviewing creates an order through the view model and passes the result to
 * `PlanCoordinator`. A deep link can enable or disable options and trigger a review immediately.
 * The shared view model's data is cleared when this fragment is destroyed.
 */
package co.selrania.base.plan.options.overview

import co.selrania.base.R
import co.selrania.base.data.models.product.EligibleOptionsSection
import co.selrania.base.data.models.product.EligibleOptionsType
import co.selrania.base.model.Text
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.ExceptionLogger
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toAlertModel
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.LoadingDialog
import co.selrania.base.core.view.MainListButtonFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.core.view.navControllerDeepLinkUri
import co.selrania.base.core.view.clearNavControllerDeepLink
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.product.EligibleOptionsOverviewData
import co.selrania.base.plan.PlanCoordinator
import co.selrania.base.plan.options.OptionModifications
import co.selrania.base.plan.options.OptionsViewModel
import co.selrania.base.plan.options.OptionsViewModel.OptionDataState
import co.selrania.base.plan.order.ExceptionUtil
import co.selrania.base.plan.order.showOptionsOrderCreation
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The `when` is exhaustive over the three section types, so adding a type forces a title here.
 */
private val EligibleOptionsSection.title: Text
    get() = when (type) {
        EligibleOptionsType.Calling -> Text.fromStringRes(R.string.options_overview_section_calling_title)
        EligibleOptionsType.Data -> Text.fromStringRes(R.string.options_overview_section_data_title)
        EligibleOptionsType.Other -> Text.fromStringRes(R.string.options_overview_section_other_title)
    }

class OptionsOverviewFragment : MainListButtonFragment() {

    private val viewModel: OptionsViewModel by sharedViewModel()
    /**
     * The coordinator is created on first use, when the fragment is already inside its navigation
     * host.
     */
    private val coordinator by lazy {
        PlanCoordinator(findNavController())
    }
    private val analytics: MyBaseAnalytics by inject()

    /**
     * The same header instance is placed at the top of both the loading list and the content list.
     */
    private val header = HeaderModel(Text.fromStringRes(R.string.options_overview_header))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission is checked on creation, before any view or data work.
        userHasPermissionOrPopBackStack(Permission.MIGRATIONS_SEE_ELIGIBLE_OPTIONS)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so system back goes through the
        // discard check only while this fragment is alive.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            showDiscardDialogOrNavigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.options_overview_header),
                onClick = { showDiscardDialogOrNavigateUp() },
            )
        )

        // The buttons are shown from pending changes before any data arrives; `showConfirmButton`
        // later adjusts them from the change count.
        showButtons(viewModel.hasPendingChanges)

        with(primaryButton) {
            setLabel(Text.fromStringRes(R.string.options_btn_reviewchanges))
            setOnClickListener { onClickReviewChanges() }
        }

        // `combine` emits only once both flows have produced a value. `onStart` refreshes the
        // options each time collection starts, which happens with every new view. Null data states
        // are skipped.
        viewModel.optionDataState
            .combine(viewModel.optionModifications) { dataState, modifications -> dataState to modifications }
            .onStart { viewModel.refreshOptions() }
            .onEach { (dataState, modifications) -> dataState?.let { updateUI(it, modifications) } }
            .launchIn(viewLifecycleScope)

        analytics.trackTariffplanManageoptions()

        // The deep link is handled after collection has been set up, so the view model already has
        // a collector when the options change.
        navControllerDeepLinkUri?.let { handleDeepLink(it) }
    }

    // Applies the comma-separated option ids from a "changeoptions" deep link and opens the review
    private fun handleDeepLink(uri: Uri) {
        val enableOptions = uri.getQueryParameter("enableOptions")?.split(",")
        val disableOptions = uri.getQueryParameter("disableOptions")?.split(",")

        // Both the "changeoptions" path and at least one parameter are required. For example,
        // `.../changeoptions?enableOptions=a,b` enables a and b and starts the review, while a
        // link with neither parameter is left untouched and not cleared.
        if (uri.lastPathSegment == "changeoptions" && (enableOptions != null || disableOptions != null)) {
            enableOptions?.forEach { viewModel.enableOption(it) }
            disableOptions?.forEach { viewModel.disableOption(it) }
            onClickReviewChanges()
            clearNavControllerDeepLink()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is shared beyond this fragment, so its data is cleared here rather than
        // left for the next visit.
        viewModel.clearData()
    }

    private fun updateUI(dataState: OptionDataState, modifications: OptionModifications) {
        when (dataState) {
            is OptionDataState.Success -> {
                showOptions(dataState.value, modifications)
                showConfirmButton(modifications.count)
            }
            is OptionDataState.Error -> showError(dataState.message)
            OptionDataState.Loading -> showSkeletonLoading()
        }
    }

    private fun showOptions(
        data: EligibleOptionsOverviewData,
        modifications: OptionModifications,
    ) {
        val list = mutableListOf<IComponentModel>().apply {
            add(header)

            // Users without change permission see an information alert, but the category rows and
            // their click handlers are still added.
            if (!userPermissionChecker.hasPermissions(Permission.MIGRATIONS_CHANGE_OPTIONS)) {
                add(
                    AlertModel(
                        title = Text.fromStringRes(R.string.core_info_childcantupdate_title),
                        body = Text.fromStringRes(R.string.core_info_childcantupdate_body),
                        type = AlertType.INFORMATION
                    )
                )
            }

            // Each section adds a header followed by one row per category. A category with no
            // entry in `modifications.categories` gets an empty list, so its row shows no tag.
            data.optionCategories.forEach { migrationCategory ->
                add(SectionHeaderModel(migrationCategory.title))
                addAll(
                    migrationCategory.options.map { eligibleOption ->
                        OptionCategoryListItemModel(
                            optionCategory = eligibleOption,
                            modifications = modifications.categories
                                .getOrElse(eligibleOption.id) { emptyList() },
                            onClick = { coordinator.onClickOptionCategory(eligibleOption.id) }
                        )
                    }
                )
            }
        }

        adapter.submitList(list)
    }

    /**
     * A count of zero hides the buttons, and any positive count shows them with that number.
     */
    private fun showConfirmButton(counter: Int) {
        val show = counter > 0
        primaryButton.setCounter(counter)
        showButtons(show)
    }

    private fun showError(errorMessage: ErrorMessage) {
        // The error model replaces the whole list, header included; retry calls the same refresh
        // that starts collection.
        adapter.submitList(
            listOf(
                errorMessage.toErrorModel(
                    retryListener = { viewModel.refreshOptions() }
                )
            )
        )
    }

    private fun showSkeletonLoading() {
        adapter.submitList(
            listOf(
                header,
                SkeletonLoadingModel(type = SkeletonLoadingModel.Type.SECTION_HEADER),
                SkeletonLoadingModel(),
                SkeletonLoadingModel(),
            )
        )
    }

    private fun showDiscardDialogOrNavigateUp() {
        // With no pending changes, up navigation happens at once. Otherwise the dialog's discard
        // button navigates up and the cancel button only records analytics.
        if (viewModel.hasPendingChanges) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.core_exitdialog_body)
                .setPositiveButton(R.string.core_exitdialog_btn_discard) { _, _ ->
                    findNavController().navigateUp()
                    analytics.trackTariffplanManageoptionsConfirm(
                        MyBaseAnalytics.TariffplanManageoptionsConfirmDigitaldataEventEventinfoEventstatus.SUCCESS,
                        MyBaseAnalytics.TariffplanManageoptionsConfirmDigitaldataEventAttributesItemname.DISCARD_CHANGES
                    )
                }
                .setNeutralButton(R.string.core_exitdialog_btn_cancel) { _, _ ->
                    analytics.trackTariffplanManageoptionsConfirm(
                        MyBaseAnalytics.TariffplanManageoptionsConfirmDigitaldataEventEventinfoEventstatus.SUCCESS,
                        MyBaseAnalytics.TariffplanManageoptionsConfirmDigitaldataEventAttributesItemname.KEEP_MANAGING
                    )
                }
                .show()
        } else {
            findNavController().navigateUp()
        }
    }

    private fun onClickReviewChanges() {
        // The button is disabled while the order is created, which blocks a second request; it and
        // the dialog are restored after the success path, the cancellation path and the error path
        // alike.
        showLoadingDialog(true)
        primaryButton.isEnabled = false
        // The work runs only while the view lifecycle is at least started.
        viewLifecycleScope.launchWhenStarted {
            try {
                val orderCreationData = viewModel.createOptionsOrder()
                coordinator.onOptionsOrderCreationSuccess(orderCreationData)
                trackReviewClick(true)
            } catch (e: CancellationException) {
                // Cancelled with the view: not a failure, only the button and dialog are reset.
            } catch (e: Exception) {
                // Order errors are mapped to a bottom alert for the user, then logged and tracked
                // as a failed review.
                val errorModel = ExceptionUtil.parseOrderException(e)
                showBottomAlert(errorModel.toAlertModel())
                ExceptionLogger.logException(e)
                trackReviewClick(false)
            }
            showLoadingDialog(false)
            primaryButton.isEnabled = true
        }
    }

    private fun showLoadingDialog(isLoading: Boolean) {
        if (isLoading) {
            LoadingDialog.showOptionsOrderCreation(requireContext(), childFragmentManager)
        } else {
            LoadingDialog.hide(childFragmentManager)
        }
    }

    private fun trackReviewClick(isSuccess: Boolean) {
        analytics.trackTariffplanManageoptionsReview(
            if (isSuccess) {
                MyBaseAnalytics.TariffplanManageoptionsReviewDigitaldataEventEventinfoEventstatus.SUCCESS
            } else {
                MyBaseAnalytics.TariffplanManageoptionsReviewDigitaldataEventEventinfoEventstatus.FAILED
            },
            viewModel.getChangedOptionIds().joinToString(",")
        )
    }
}
