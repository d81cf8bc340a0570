/*
 * Shows the support message reason categories as a list under a top bar whose click navigates up.
 * Once the view exists, it binds the layout and gets a SupportCoordinator from the Koin scope with
 * this fragment's context and nav controller. It then builds a header followed by one row per
 * category from the view model. Tapping a row hands that category to the coordinator. The binding
 * is released in onDestroyView and the coordinator in onDestroy.
 */
package co.selrania.base.support.message

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import co.selrania.base.R
import co.selrania.base.core.view.MainFragment
import co.selrania.base.core.view.MyBaseAdapter
import co.selrania.base.databinding.MainFragmentListBinding
import co.selrania.base.model.Image
import co.selrania.base.model.Text
import co.selrania.base.support.SupportCoordinator
import co.selrania.base.support.message.model.title
import co.selrania.base.ui.IComponentModel
import co.selrania.base.ui.component.header.HeaderModel
import co.selrania.base.ui.component.listitem.ListItemModel
import co.selrania.base.ui.component.topbar.TopBarModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SupportMessageCategoryFragment : MainFragment(R.layout.main_fragment_list) {

    private val viewModel: SupportMessageCategoryViewModel by viewModel()
    /**
     * It can be null because onDestroy clears it, and row clicks call it with ?., so a click after
     * that does nothing.
     */
    private var coordinator: SupportCoordinator? = null
    /**
     * Set only from onViewCreated until onDestroyView, and every !! use outside that window
     * throws.
     */
    private var binding: MainFragmentListBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MainFragmentListBinding.bind(view)

        val scope = getKoinScope()
        // The parameter lambda runs when Koin resolves the coordinator, so it gets this fragment's
        // current context and nav controller.
        coordinator = scope.get(SupportCoordinator::class) {
            parametersOf(requireContext(), findNavController())
        }

        binding!!.topBar.bind(
            TopBarModel(
                title = Text.fromStringRes(R.string.support_message_header_category),
                onClick = { findNavController().navigateUp() })
        )
        // This must come after binding is assigned, since setUpList dereferences binding!!.
        setUpList()
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, because its row models hold click
        // lambdas that capture this fragment.
        binding!!.list.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        coordinator = null
    }

    private fun setUpList() {
        val adapter = MyBaseAdapter()
        binding!!.list.adapter = adapter
        binding!!.list.layoutManager = LinearLayoutManager(requireContext())
        // The header comes first and the rows follow in view model order, so three categories make
        // four models.
        val models = mutableListOf<IComponentModel>()

        models.add(
            HeaderModel(
                Text.fromStringRes(R.string.support_message_header_category)
            )
        )

        viewModel.reasonCategories.forEach { category ->
            ListItemModel(
                title = Text.fromStringRes(category.category.title),
                imageTrailing = Image.fromDrawableRes(R.drawable.ico_24_chevron_right),
                onClick = {
                    coordinator?.onClickMessageCategory(category)
                }
            ).also { models.add(it) }
        }
        // The whole list is handed over in a single submission.
        adapter.submitList(models)
    }
}
