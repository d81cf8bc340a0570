/*
 * Shows a Compose error screen for a failed login inside a fragment. The screen gets the login
 * view model that Koin shares with the host activity, so it sees the state of earlier login steps.
 * Back goes up through the navigation controller, and the support action goes to a login
 * coordinator.
 */
package co.selrania.base.login.view.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import co.selrania.base.core.view.CoreFragment
import co.selrania.base.login.LoginCoordinator
import co.selrania.base.login.view.LoginViewModel
import co.selrania.base.ui.compose.theme.MyBaseTheme
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SupportedLoginErrorFragment : CoreFragment() {

    private val viewModel: LoginViewModel by sharedViewModel()

    /**
     * Lazy, so requireContext and findNavController run only on first use, once the fragment is
     * attached and has a navigation controller.
     */
    private val coordinator by lazy {
        LoginCoordinator(requireContext(), findNavController(), true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).also {
        it.id = View.generateViewId()
        // The root view takes touches and focus itself, so these events are not left to whatever
        // is beneath it.
        it.isClickable = true
        it.isFocusable = true

        // The composition is disposed with the view's lifecycle, not the fragment's, so each new
        // view gets a fresh composition.
        it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        it.setContent {
            MyBaseTheme(true) {
                SupportedLoginError(
                    viewModel = viewModel,
                    navigateUp = { findNavController().navigateUp() },
                    onSupportClicked = { coordinator.onClickContact() },
                )
            }
        }
    }

}
