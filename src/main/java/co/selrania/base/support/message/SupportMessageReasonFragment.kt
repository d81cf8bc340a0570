/*
 * Lists the reasons of one support category. It reads the category from the fragment arguments,
 * asks the view model for that category's reasons and shows them under a header in a list adapter.
 * Tapping a reason hands the category and the reason to SupportCoordinator, which is built with
 * this fragment's context and NavController.
 */
package co.selrania.base.support.message

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.selrania.base.R
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.MyBaseAdapter
import co.selrania.base.data.models.support.ReasonCategory
import co.selrania.base.databinding.MainFragmentListBinding
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.support.SupportCoordinator
import co.selrania.base.support.message.model.title
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.topbar.TopBarModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The reasons of the category chosen on the category list (its "category" argument); a reason
 * opens the new message.
 */
class SupportMessageReasonFragment : MainFragment(R.layout.main_fragment_list) {

    private val viewModel: SupportMessageCategoryViewModel by viewModel()
    private var binding: MainFragmentListBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MainFragmentListBinding.bind(view)
        // The cast throws if the "category" argument is absent or of another type, so every caller
        // must pass it.
        val category = requireArguments().getSerializable("category") as ReasonCategory
        val coordinator = get<SupportCoordinator> { parametersOf(requireContext(), findNavController()) }

        binding!!.topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(category.title),
                onClick = { findNavController().navigateUp() })
        )
        val adapter = MyBaseAdapter()
        binding!!.list.adapter = adapter
        binding!!.list.layoutManager = LinearLayoutManager(requireContext())
        // The header goes in first, so the list always has at least one row, even when the
        // category has no reasons.
        val models = mutableListOf<IComponentModel>(HeaderModel(Text.fromStringRes(category.title)))
        viewModel.getReasonsForCategory(category).forEach { reason ->
            models += ListItemModel(
                title = Text.fromStringRes(reason.title),
                imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                onClick = { coordinator.onClickMessageReason(category, reason) }
            )
        }
        // The list is built once per view, and nothing submits it again while the view lives.
        adapter.submitList(models)
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped so the RecyclerView stops holding
        // it once the view is gone. binding is non-null only from onViewCreated up to this point.
        binding!!.list.adapter = null
        binding = null
        super.onDestroyView()
    }
}
