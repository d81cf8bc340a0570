/*
 * Shows a phone contract screen with the device name, the contract end date and a month-by-month
 * list of the amount left, all taken from the view model's state flow. onViewCreated binds the top
 * bar, then collects the state for the view's lifecycle and starts a refresh when collection
 * begins. updateUI routes each emitted state to one of three renderers, and each renderer replaces
 * the whole adapter list. The header model is shared by all three, so it stays on screen through
 * loading, error and success.
 */
package co.selrania.base.plan.handset

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.clearNavControllerDeepLink
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.migration.DepreciationItem
import co.selrania.base.data.models.migration.HandsetContractData
import co.selrania.base.formatting.formatAsCurrency
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.listitem.LabeledListItemModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.space.SpaceModel
import co.selrania.base.ui.component.tag.TagModel
import co.selrania.base.ui.component.topbar.TopBarModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.format.FormatStyle

class HandsetContractFragment : MainListFragment() {

    private val analytics: MyBaseAnalytics by inject()
    private val viewModel: HandsetContractViewModel by viewModel()

    private val header = HeaderModel(
        title = Text.fromStringRes(R.string.plan_handsetcontract_title),
        body = Text.fromStringRes(R.string.plan_handsetcontract_body)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.plan_handsetcontract_title),
                onClick = {
                    findNavController().navigateUp()
                }
            )
        )

        // Collection is tied to the view lifecycle scope, so a recreated view starts a new
        // collection and onStart triggers another refresh. Because the StateFlow replays its
        // latest value at once, the previous state is shown until that refresh emits Loading.
        viewModel.state
            .onStart {
                viewModel.refreshHandsetContract()
            }
            .onEach { state ->
                updateUI(state)
            }
            .launchIn(viewLifecycleScope)

        // This runs on every view creation, including recreations.
        analytics.trackBillingYoursmartphonedeal()

        clearNavControllerDeepLink()
    }

    private fun updateUI(state: HandsetContractViewModel.State?) {
        when (state) {
            is HandsetContractViewModel.State.Success -> {
                showDepreciationTable(state.value)
            }

            is HandsetContractViewModel.State.Error -> {
                showError(state.message)
            }

            HandsetContractViewModel.State.Loading -> {
                showSkeletonLoading()
            }

            // Null is the initial state before any refresh has emitted, and the current list is
            // left as it is.
            null -> {}
        }
    }

    /**
     * The list is built in display order: header, device, spacer, end date, spacer, then one row
     * per month.
     */
    private fun showDepreciationTable(data: HandsetContractData) {
        val contents = mutableListOf<IComponentModel>()

        contents.apply {
            add(header)

            add(
                LabeledListItemModel(
                    label = Text.fromStringRes(R.string.plan_handsetcontract_device_label),
                    title = data.handset.name.toText()
                )
            )
            add(SpaceModel.fromDimenRes(R.dimen.grid_16))
            add(
                LabeledListItemModel(
                    label = Text.fromStringRes(R.string.plan_handsetcontract_contractenddate_label),
                    title = DateTimeFormatUtil.formatDate(
                        context = requireContext(),
                        millis = data.handset.contract.expirationDate,
                        style = FormatStyle.LONG
                    ).toText()
                )
            )
            add(SpaceModel.fromDimenRes(R.dimen.grid_16))
            addAll(data.depreciationTable.to24MonthModels())
        }

        adapter.submitList(contents)
    }

    private fun showSkeletonLoading() {
        adapter.submitList(
            listOf(
                header,
                SkeletonLoadingModel(),
                SkeletonLoadingModel()
            )
        )
    }

    /**
     * If toErrorModel yields null, listOfNotNull leaves only the header on screen. Retrying starts
     * another refresh, which emits Loading again before its result.
     */
    private fun showError(message: ErrorMessage) {
        adapter.submitList(
            listOfNotNull(
                header,
                message.toErrorModel(
                    retryListener = { _ ->
                        viewModel.refreshHandsetContract()
                    }
                )
            )
        )
    }

    /**
     * Each depreciation item maps to one row, in the iterable's order. A month counts as passed
     * once the current time is beyond its end timestamp. Passed rows get the validation icon and
     * are disabled, and the others get the radio-off icon. currentAssigned carries across the map
     * so that only one row is tagged. For example, with months ending Jan, Feb and Mar and now in
     * mid-Feb, Jan is passed, Feb is current, and Mar is upcoming but untagged. The tag goes to
     * the first unpassed item in list order, not by date.
     */
    private fun Iterable<DepreciationItem>.to24MonthModels(): List<ListItemModel> {
        // Now is read once, so every row is judged against the same instant.
        val now = System.currentTimeMillis()
        var currentAssigned = false

        return map {
            val isPassed = now > it.endDateOfMonthTimestamp
            // Only the first month that has not passed yet is tagged as current
            val isCurrent = !isPassed && !currentAssigned

            currentAssigned = currentAssigned || isCurrent

            ListItemModel(
                title = DateTimeFormatUtil.formatDate(
                    context = requireContext(),
                    millis = it.endDateOfMonthTimestamp,
                    style = FormatStyle.LONG
                ).toText(),
                textTrailingPrimary = it.amountLeft.formatAsCurrency("EUR").toText(),
                footerTags = if (isCurrent) {
                    listOf(
                        TagModel(
                            text = Text.fromStringRes(R.string.plan_handsetcontract_current_tag),
                            type = TagModel.Type.INFORMATION
                        )
                    )
                } else {
                    null
                },
                imageLeading = Image.fromDrawableRes(
                    if (isPassed) {
                        R.drawable.ico_24_selection_validation
                    } else {
                        R.drawable.ico_24_radio_off
                    }
                ),
                state = if (isPassed) IComponentModel.State.DISABLED else IComponentModel.State.ENABLED
            )
        }
    }
}
