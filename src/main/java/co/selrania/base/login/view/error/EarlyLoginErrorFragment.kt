/*
 * Renders the early login error screen in Compose, showing the first and last name that arrive as
 * navigation arguments. Activation clicks go to a LoginCoordinator built on this fragment's nav
 * controller. Sign-out clicks go to the LoginViewModel shared with the host activity, and the
 * screen then navigates up.
 */
package co.selrania.base.login.view.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import co.selrania.base.core.view.CoreFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.login.LoginCoordinator
import co.selrania.base.login.view.LoginViewModel
import co.selrania.base.ui.compose.theme.MyBaseInvertedTheme

import com.google.accompanist.systemuicontroller.rememberSystemUiController

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EarlyLoginErrorFragment : CoreFragment() {

    /**
     * Shared with the host activity, so it is the same instance the other login screens use.
     */
    private val viewModel: LoginViewModel by sharedViewModel()

    /**
     * Built lazily on first use, because requireContext and findNavController need an attached
     * fragment.
     */
    private val coordinator: LoginCoordinator by lazy {
        LoginCoordinator(requireContext(), findNavController(), false)
    }

    private val args: EarlyLoginErrorFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            id = View.generateViewId()
            // A clickable view consumes touches, so taps do not pass through to views underneath.
            isClickable = true
            isFocusable = true
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyBaseInvertedTheme {
                    val systemUiController = rememberSystemUiController()
                    systemUiController.setStatusBarColor(MaterialTheme.colors.background)
                    EarlyLoginError(
                        firstName = args.firstName,
                        lastName = args.lastName,
                        onActivateClick = {
                            coordinator.onClickActivation(requireContext())
                        },
                        onSignOutClick = {
                            viewLifecycleScope.launch {
                                // navigateUp runs only after signOut returns.
                                viewModel.signOut()
                                findNavController().navigateUp()
                            }
                        }
                    )
                }
            }
        }
    }
}
