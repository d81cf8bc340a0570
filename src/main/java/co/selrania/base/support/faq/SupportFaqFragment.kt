/*
 * Hosts the FAQ screens as Compose content inside a fragment. It sets up the window, then shows
 * SupportFaqNavigation inside MyBaseTheme, where closing navigates up in this fragment's
 * navigation graph.
 */
package co.selrania.base.support.faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.navigation.findNavController
import co.selrania.base.core.view.MainFragment
import co.selrania.base.ui.compose.theme.MyBaseTheme

class SupportFaqFragment : MainFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Lets content draw behind the system bars on the whole activity window, so the Compose
        // screens must handle insets themselves.
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)

        return ComposeView(requireContext()).apply {
            // Disposes the composition only when the fragment's view lifecycle is destroyed, so
            // merely detaching the view does not discard it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyBaseTheme(true) {
                    // onClose leaves the FAQ screen by navigating up.
                    SupportFaqNavigation(
                        onClose = { findNavController().navigateUp() }
                    )
                }
            }
        }
    }
}
