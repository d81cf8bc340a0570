/*
 * Shows a list of component models in a bottom sheet, at most one at a time per fragment manager,
 * found by a fixed tag. The caller hands components to show(), which stores them on a new instance
 * before showing it, and hide() dismisses whatever sheet carries that tag. The models never go
 * into the fragment's arguments. If the system rebuilds the sheet without them, it closes itself
 * in onCreateView.
 */
package co.selrania.base.support.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.selrania.base.core.view.MyBaseAdapter
import co.selrania.base.ui.IComponentModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MyBaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val TAG = "BottomSheetDialogFragment"

        fun show(
            fmManager: FragmentManager,
            components: List<IComponentModel>,
        ) {
            // The lookup uses the shared TAG, so a second show() while a sheet is still attached
            // is dropped, not queued.
            val existing = fmManager.findFragmentByTag(TAG)
            if (existing != null) return // Return if a sheet is already displayed
            val fragment = MyBaseBottomSheetDialogFragment()
            // Held only in this instance's field, so the list is lost if the framework rebuilds
            // the fragment.
            fragment.components = components
            fragment.show(fmManager, TAG)
        }

        fun hide(fmManager: FragmentManager) {
            // With no fragment under TAG, or one of another type, the safe cast gives null and
            // nothing is dismissed.
            fmManager.findFragmentByTag(TAG).also {
                (it as? BottomSheetDialogFragment)?.dismissAllowingStateLoss()
            }
        }
    }

    private lateinit var components: List<IComponentModel>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A fragment the system rebuilds through the no-argument constructor has no components, so
        // it dismisses itself instead of throwing on the lateinit access.
        if (!this::components.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }

        // The view is a RecyclerView built in code, with no layout file.
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = MyBaseAdapter(components)
        }
    }
}
