/*
 * Shows a RecyclerView backed by a MyBaseAdapter, with a top bar and a full-screen loading overlay
 * for subclasses. The binding exists only from onViewCreated to onDestroyView. The adapter lives
 * as long as the fragment, so its items survive when the view is recreated.
 */
package co.selrania.base.core.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.R
import co.selrania.base.databinding.MainFragmentListBinding
import co.selrania.base.ui.component.topbar.TopBarView
import dev.chrisbanes.insetter.applyInsetter

abstract class MainListFragment(
    private val isLandingPage: Boolean = false,
    private val shouldApplyInsetsToPaddingBottom: Boolean = !isLandingPage
) : MainFragment(
    R.layout.main_fragment_list,
    isLandingPage
) {

    private var binding: MainFragmentListBinding? = null
    protected val adapter = MyBaseAdapter()
    /**
     * Throws if read outside the view lifetime, because binding is null before onViewCreated and
     * after onDestroyView.
     */
    protected val topBar: TopBarView get() = binding!!.topBar
    protected val list: RecyclerView get() = binding!!.list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.isLandingPage = isLandingPage
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MainFragmentListBinding.bind(view)
        binding!!.list.adapter = adapter
        binding!!.list.layoutManager = LinearLayoutManager(requireContext())
        if (shouldApplyInsetsToPaddingBottom) {
            // Adds the bottom insets of status bars, IME and navigation bars to the list's bottom
            // padding. consume(false) passes the insets on to other views.
            binding!!.list.applyInsetter {
                type(statusBars = true, ime = true, navigationBars = true) {
                    padding(bottom = true)
                }
                consume(false)
            }
        }
    }

    protected fun showFullScreenLoading(isLoading: Boolean) {
        binding!!.loadingView.isVisible = isLoading
    }

    override fun onDestroyView() {
        // Detached first so the RecyclerView stops observing the adapter, which outlives it.
        binding!!.list.adapter = null
        binding = null
        super.onDestroyView()
    }

}
