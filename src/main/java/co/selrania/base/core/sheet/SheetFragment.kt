/*
 * Hosts arbitrary Compose content inside a Material bottom sheet dialog. Callers go through the
 * companion: show stores the composable on a new fragment and adds it under one fixed tag, and
 * hide dismisses the bottom sheet found under that tag. The content lives only in a field, so it
 * must be set before onCreateView runs, or the sheet dismisses itself. Through show, at most one
 * sheet per FragmentManager exists at a time.
 */
package co.selrania.base.core.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager

import co.selrania.base.ui.compose.theme.MyBaseTheme

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet dialog fragment that can be used to show a bottom sheet with a compose body.
 */
class SheetFragment : BottomSheetDialogFragment() {

    /**
     * Held only in memory, not in arguments or saved state, so it must be assigned before the view
     * is created.
     */
    lateinit var composable: @Composable () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // The content is only set through show(), so a recreated sheet has nothing to display
        if (!::composable.isInitialized) {
            dismissAllowingStateLoss()

            return null
        }

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                MyBaseTheme(true) {
                    composable()
                }
            }
        }
    }

    companion object {
        private const val TAG = "SheetFragment"
        fun show(
            fmManager: FragmentManager,
            composable: @Composable () -> Unit,
        ) {
            // If any fragment already holds the tag, the call returns early and the new composable
            // is dropped.
            val fragment = fmManager.findFragmentByTag(TAG)
            if (fragment != null) return

            val sheetFragment = SheetFragment()
            sheetFragment.composable = composable

            sheetFragment.show(fmManager, TAG)
        }

        fun hide(fmManager: FragmentManager) {
            val sheetFragment = fmManager.findFragmentByTag(TAG)
            // The type check means a fragment of another kind under the same tag is left alone.
            if (sheetFragment is BottomSheetDialogFragment) {
                sheetFragment.dismissAllowingStateLoss()
            }
        }
    }
}
