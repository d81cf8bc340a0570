/*
 * Shows the usage history from the shared view model's state: skeleton rows while loading, an
 * error row with retry on failure, and otherwise a filter button followed by the entries. The
 * filter button goes through UsageCoordinator to the filter screen. toListItems and section group
 * the entries by how long ago they happened, measured from the day passed in.
 */
package co.selrania.base.usage.history

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.core.util.ErrorMessage
import co.selrania.base.core.util.toErrorModel
import co.selrania.base.core.view.MainListFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.usage.UsageHistoryEntry
import co.selrania.base.data.models.usage.UsageHistoryFilter
import co.selrania.base.model.Text
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.alert.AlertModel
import co.selrania.base.ui.component.alert.AlertType
import co.selrania.base.ui.component.button.TertiaryButtonListItemModel
import co.selrania.base.ui.component.button.TertiaryButtonModel
import co.selrania.base.ui.component.header.SectionHeaderModel
import co.selrania.base.ui.component.loading.SkeletonLoadingModel
import co.selrania.base.ui.component.topbar.TopBarModel
import co.selrania.base.usage.UsageCoordinator
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.WeekFields
import java.util.Locale

/**
 * The usage history: entries in the applied filter's order, under a section header per period
 * when they are sorted by date. The filter screen shares the view model through the activity.
 */
class UsageHistoryFragment : MainListFragment() {

    /**
     * Scoped to the activity so the filter screen gets the same instance. It is created lazily
     * without locking, so it must first be touched on the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<UsageHistoryViewModel>(
            owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
        )
    }
    private val usageCoordinator by lazy { UsageCoordinator(findNavController()) }

    /**
     * Registered as a field so it exists before the fragment is created, as
     * registerForActivityResult requires. A denial leaves the view model untouched.
     */
    private val contactsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) viewModel.onContactsPermissionGranted()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Once per visit of the screen; the filter screen returns here without a reset.
        if (savedInstanceState == null) viewModel.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.usage_history_header_title),
                onClick = { findNavController().navigateUp() }
            )
        )
        viewModel.state.filterNotNull().onEach { updateUI(it) }.launchIn(viewLifecycleScope)
        // Asked only on a fresh view, not after recreation from saved state.
        if (savedInstanceState == null) contactsPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private fun updateUI(state: UsageHistoryViewModel.State) {
        val filterButton = TertiaryButtonListItemModel(
            button = TertiaryButtonModel(
                label = Text.fromStringRes(R.string.usage_history_filter_header_title),
                onClick = { usageCoordinator.onUsageHistoryFilterClick() }
            )
        )
        // Each state replaces the whole list. The filter button appears only with a result, empty
        // or not, so it is absent while loading and on error.
        val items: List<IComponentModel> = when (state) {
            UsageHistoryViewModel.State.Loading -> listOf(
                SkeletonLoadingModel(type = SkeletonLoadingModel.Type.USAGE_LISTITEM),
                SkeletonLoadingModel(type = SkeletonLoadingModel.Type.USAGE_LISTITEM)
            )
            is UsageHistoryViewModel.State.Error -> listOf(
                state.message.toErrorModel({ viewModel.refreshUsageHistory() })
            )
            is UsageHistoryViewModel.State.Success -> if (state.value.isEmpty()) {
                listOf(
                    filterButton,
                    AlertModel(
                        title = Text.fromStringRes(R.string.usage_empty_title),
                        body = Text.fromStringRes(R.string.usage_empty_body),
                        type = AlertType.INFORMATION
                    )
                )
            } else {
                // Today is read when each state arrives, so the sections reflect the date of the
                // last update.
                listOf(filterButton) + state.value.toListItems(viewModel.filter.sorting, LocalDate.now())
            }
        }
        adapter.submitList(items)
    }
}

/**
 * Sorted by date, each run of entries of one period gets that period's header; sorted by cost,
 * the entries stand without headers.
 */
internal fun List<UsageHistoryEntry>.toListItems(sorting: UsageHistoryFilter.Sorting, today: LocalDate): List<IComponentModel> {
    // Only DateDescending gets headers. Headers assume the entries come newest first, because a
    // period that shows up again later in the list gets a second header.
    if (sorting != UsageHistoryFilter.Sorting.DateDescending) return map { UsageHistoryListItemModel(it) }
    val items = mutableListOf<IComponentModel>()
    var section: UsageHistorySection? = null
    forEach { entry ->
        val entrySection = entry.section(today)
        // Each entry is compared only with the previous entry's section. For example, sections
        // Today, Today, Yesterday, Today give header, row, row, header, row, header, row.
        if (entrySection != section) {
            section = entrySection
            items.add(SectionHeaderModel(title = Text.fromStringRes(entrySection.title)))
        }
        items.add(UsageHistoryListItemModel(entry))
    }
    return items
}

internal fun UsageHistoryEntry.section(today: LocalDate): UsageHistorySection {
    val date = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).toLocalDate()
    // This is the first day of the current week under the default locale, for example a Monday for
    // many European locales and a Sunday for the United States.
    val weekStart = today.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)
    return when {
        // Checks run in order and the first match wins. A date after today also counts as Today,
        // and yesterday stays Yesterday even when it falls before the week's start.
        !date.isBefore(today) -> UsageHistorySection.Today
        date == today.minus(1, ChronoUnit.DAYS) -> UsageHistorySection.Yesterday
        !date.isBefore(weekStart) -> UsageHistorySection.ThisWeek
        // A day earlier this week that lies in the previous month still counts as ThisWeek,
        // because that check runs first. ThisMonth covers only days before the week's start in the
        // same month and year.
        date.year == today.year && date.month == today.month -> UsageHistorySection.ThisMonth
        else -> UsageHistorySection.Earlier
    }
}
