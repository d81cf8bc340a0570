/*
 * Shows the user's received top-ups as a scrollable list, grouped by year, inside a screen with a
 * back-navigating top bar. When the view is created it starts collecting the view model's state,
 * and that collection triggers a refresh. Each state is turned into a whole new list for the
 * shared adapter: skeleton placeholders while loading, dated rows when loaded, or an error item
 * with a retry action. The same header model opens every list.
 */
package co.selrania.base.topup.history

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import co.selrania.base.R
import co.selrania.base.core.util.DateTimeFormatUtil
import co.selrania.base.core.util.DateTimeUtil
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.customer.Permission
import co.selrania.base.data.models.topup.ReceivedTopUp
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.model.toText
import co.selrania.base.plan.formatAsCurrency
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.format.DateTimeFormatter

class TopUpHistoryFragment : MainListFragment() {

    private val viewModel by viewModel<TopUpHistoryViewModel>()

    /**
     * Built once and reused, so every list submitted to the adapter starts with the same header
     * instance.
     */
    private val header by lazy {
        HeaderModel(
            title = Text.fromStringRes(R.string.topup_history_header_title)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userHasPermissionOrPopBackStack(Permission.TOPUP_HISTORY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.topup_history_header_title),
                onClick = {
                    findNavController().navigateUp()
                }
            )
        )

        // onStart runs the refresh each time a collection begins, which happens once per created
        // view. The collection is bound to the view's lifecycle, so it ends with the view.
        viewModel.state
            .onStart { viewModel.refreshTopUpHistory() }
            .onEach { updateUI(it) }
            .launchIn(viewLifecycleScope)
    }

    private fun updateUI(state: TopUpHistoryViewModel.State?) {
        when (state) {
            is TopUpHistoryViewModel.State.Success -> showTopUpHistory(state.value)
            is TopUpHistoryViewModel.State.Error -> showError(state.message)
            TopUpHistoryViewModel.State.Loading -> showSkeletonLoading()
            // Null is the state before the first refresh has set Loading, so the current list is
            // left as it is.
            null -> {}
        }
    }

    private fun showTopUpHistory(history: List<ReceivedTopUp>) = adapter.submitList(
        buildList {
            add(header)

            // The year is left out of each row because the section header above it already shows
            // the year.
            val dateFormatter = DateTimeFormatter.ofPattern("dd MMMM")

            // groupBy keeps the order in which years first appear and the order of items within
            // each year. It does not sort, so timestamps from 2023, 2022, 2023 give a 2023 section
            // with two rows, then a 2022 section.
            history.groupBy {
                val dateTime = DateTimeUtil.millisAsZonedDateTime(it.timestamp)
                dateTime.year
            }.forEach { (year, histories) ->
                add(
                    SectionHeaderModel(
                        title = year.toString().toText()
                    )
                )

                histories.forEach {
                    add(
                        ListItemModel(
                            title = DateTimeFormatUtil.format(requireContext(), it.timestamp, dateFormatter).toText(),
                            body = it.paymentChannel?.getTitle()?.let { titleId -> Text.fromStringRes(titleId) },
                            textTrailingPrimary = it.amount.formatAsCurrency().toText(),
                            imageLeading = Image.fromDrawableRes(R.drawable.ico_32_top_up)
                        )
                    )
                }
            }
        }
    )

    /**
     * Placeholder shape that stands in for one year section with two rows.
     */
    private fun showSkeletonLoading() = adapter.submitList(
        listOf(
            header,
            SkeletonLoadingModel(SkeletonLoadingModel.Type.SECTION_HEADER),
            SkeletonLoadingModel(SkeletonLoadingModel.Type.LISTITEM),
            SkeletonLoadingModel(SkeletonLoadingModel.Type.LISTITEM)
        )
    )

    private fun showError(error: ErrorMessage) = adapter.submitList(
        listOf(
            header,
            error.toErrorModel({ viewModel.refreshTopUpHistory() }))
    )
}
