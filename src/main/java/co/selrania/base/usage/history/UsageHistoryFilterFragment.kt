/*
 * Shows a filter screen for the usage history and edits a pending filter held in a view model
 * scoped to the hosting activity, so other screens in that activity use the same instance. Every
 * value emitted by pendingFilter redraws the type chips, the zero-cost checkbox and the two sort
 * items, and attaches listeners that send each edit back to the view model. The apply button
 * commits the pending filter and leaves the screen, while back and the cross both leave and call
 * onCloseFilter. The apply row is visible only while pendingFilterHasChanges emits true. The
 * binding is set in onViewCreated and cleared in onDestroyView, so the binding!! calls are only
 * valid between those two points.
 */
package co.selrania.base.usage.history

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.data.models.usage.UsageHistoryFilter
import co.selrania.base.data.models.usage.UsageHistoryType
import co.selrania.base.databinding.UsageFragmentHistoryFilterBinding
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonView
import co.selrania.base.ui.component.selection.CompoundButtonModel
import co.selrania.base.ui.component.selection.RadioButtonListItemModel
import co.selrania.base.ui.component.topbar.TopBarModel
import co.selrania.base.ui.core.setMargin
import com.google.android.material.chip.Chip
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import kotlin.LazyThreadSafetyMode

class UsageHistoryFilterFragment : MainFragment(R.layout.usage_fragment_history_filter) {

    /**
     * Lazy with no locking, so it must be read from the main thread only. The activity is both
     * owner and state owner, which gives every fragment in that activity the same view model.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<UsageHistoryViewModel>(
            owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
        )
    }
    /**
     * Set to null in onDestroyView so the fragment does not keep views after its view is
     * destroyed.
     */
    private var binding: UsageFragmentHistoryFilterBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as AppCompatActivity).onBackPressedDispatcher.addCallback(this) {
            findNavController().popBackStack()
            viewModel.onCloseFilter()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = UsageFragmentHistoryFilterBinding.bind(view)
        binding!!.topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.usage_history_filter_header_title),
                navIcon = TopBarModel.NavigationIcon.CROSS,
                onClick = {
                    findNavController().navigateUp()
                    viewModel.onCloseFilter()
                }
            )
        )
        binding!!.btnReset.setOnClickListener { viewModel.resetFilter() }

        setUpConfirmButton(view)

        viewModel.pendingFilter.onEach { showUsageHistoryFilter(it) }.launchIn(viewLifecycleScope)
    }

    private fun showUsageHistoryFilter(filter: UsageHistoryFilter) {
        showUsageHistoryTypeSelection(filter.types)
        showZeroCostSelection(filter.showZeroCostUsage)
        showSortingSelection(filter.sorting)
    }

    private fun showUsageHistoryTypeSelection(types: Set<UsageHistoryType>) {
        binding!!.chipData.isChecked = UsageHistoryType.DATA in types
        binding!!.chipCalls.isChecked = UsageHistoryType.VOICE in types
        binding!!.chipTexts.isChecked = UsageHistoryType.TEXT in types
        binding!!.chipPayByMobile.isChecked = UsageHistoryType.PAY_BY_MOBILE in types

        // Ignores which chip changed and rebuilds the whole set from the group's checked ids. For
        // example, if Data and Texts are checked it sends {DATA, TEXT}. If no chip is checked it
        // sends an empty set.
        val changeListener = CompoundButton.OnCheckedChangeListener { _, _ ->
            val checkedChips = binding!!.chipGroupFilter.checkedChipIds

            val newSelection = mutableSetOf<UsageHistoryType>()
            if (R.id.chipData in checkedChips) {
                newSelection.add(UsageHistoryType.DATA)
            }
            if (R.id.chipCalls in checkedChips) {
                newSelection.add(UsageHistoryType.VOICE)
            }
            if (R.id.chipTexts in checkedChips) {
                newSelection.add(UsageHistoryType.TEXT)
            }
            if (R.id.chipPayByMobile in checkedChips) {
                newSelection.add(UsageHistoryType.PAY_BY_MOBILE)
            }
            viewModel.setUsageHistoryTypes(newSelection)
        }

        // Throws ClassCastException if any child of the chip group is not a Chip.
        binding!!.chipGroupFilter.children.forEach {
            (it as Chip).setOnCheckedChangeListener(changeListener)
        }

    }

    private fun showZeroCostSelection(showZeroCost: Boolean) {
        // The checkbox is the inverse of showZeroCostUsage. When showZeroCostUsage is true the box
        // is unchecked, and ticking the box sends false.
        binding!!.checkBoxOnlyShowOutOfBundle.isChecked = !showZeroCost
        binding!!.checkBoxOnlyShowOutOfBundle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setShowZeroCostUsage(!isChecked)
        }
    }

    private fun showSortingSelection(sorting: UsageHistoryFilter.Sorting) {
        // Each item's checked state comes from the single sorting value. A listener reports only
        // when its item becomes checked, so unchecking an item sends nothing.
        binding!!.listItemSortDateDescending.bind(
            RadioButtonListItemModel(
                title = Text.fromStringRes(R.string.usage_history_filter_sorting_datedescending),
                radioButton = CompoundButtonModel(
                    isChecked = sorting == UsageHistoryFilter.Sorting.DateDescending,
                    listener = { _, isChecked ->
                        if (isChecked) {
                            viewModel.setSorting(UsageHistoryFilter.Sorting.DateDescending)
                        }
                    }
                )
            )
        )

        binding!!.listItemSortCostDescending.bind(
            RadioButtonListItemModel(
                title = Text.fromStringRes(R.string.usage_history_filter_sorting_costdescending),
                radioButton = CompoundButtonModel(
                    isChecked = sorting == UsageHistoryFilter.Sorting.CostDescending,
                    listener = { _, isChecked ->
                        if (isChecked) {
                            viewModel.setSorting(UsageHistoryFilter.Sorting.CostDescending)
                        }
                    }
                )
            )
        )
    }

    private fun setUpConfirmButton(view: View) {
        val button: PrimaryButtonView = view.findViewById(R.id.bottomSubmissionRowButton)
        // Apply the system window insets as bottom margin
        button.applyInsetter {
            type(true, true, true) {
                margin(false, false, false, true)
            }
            // Does not consume the insets, so they still reach other views, including the list
            // item that takes them later.
            consume(false)
        }
        button.setLabel(Text.fromStringRes(R.string.usage_history_filter_btn_apply))
        // The filter is applied before the back stack is popped, so the pending filter is
        // committed before the screen is left.
        button.setOnClickListener {
            viewModel.applyFilter()
            findNavController().popBackStack()
        }
        // When updateRequired is true, the row is shown and the last list item gets the fixed
        // core_list_marginBottom instead of the inset margin. When it is false, the row is gone
        // and that item takes the bottom inset as its margin.
        viewModel.pendingFilterHasChanges.onEach { updateRequired ->
            val buttonGroup: View = view.findViewById(R.id.bottomSubmissionRowBtnGroup)
            buttonGroup.visibility = if (updateRequired) View.VISIBLE else View.GONE
            binding!!.listItemSortCostDescending.let {
                // Only take the system window insets as bottom margin while the button row is hidden
                it.applyInsetter {
                    type(true, true, true) {
                        margin(false, false, false, !updateRequired)
                    }
                    consume(false)
                }
                if (updateRequired) {
                    it.setMargin(bottom = it.resources.getDimension(R.dimen.core_list_marginBottom).toInt())
                }
            }
        }.launchIn(viewLifecycleScope)
    }

    override fun onDestroyView() {
        // The binding is cleared before super, so nothing after this point reaches the destroyed
        // views through it.
        binding = null
        super.onDestroyView()
    }
}
