/*
 * Base for the login error screens. It binds the shared error layout, pads the scroll area and the
 * button bar for the keyboard and system bars, and keeps the scroll content clear of the bottom
 * buttons. Subclasses call bind with text and button models only while the view exists, between
 * onViewCreated and onDestroyView. The view model is scoped to the activity, so other login
 * screens share it.
 */
package co.selrania.base.login.view

import android.os.Bundle
import android.view.View
import android.view.View.OnLayoutChangeListener
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.core.view.CoreFragment
import co.selrania.base.databinding.LoginFragmentErrorBinding
import co.selrania.base.login.LoginCoordinator
import co.selrania.base.model.Text
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.SecondaryButtonModel
import co.selrania.base.ui.core.load
import dev.chrisbanes.insetter.applyInsetter
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class AbstractLoginErrorFragment : CoreFragment(R.layout.login_fragment_error,) {

    private var binding: LoginFragmentErrorBinding? = null

    /**
     * Missing arguments or a missing key give false, which hides the up button.
     */
    private val canNavigateUp: Boolean by lazy { arguments?.getBoolean("can-navigate-up") ?: false }
    /**
     * Lazy because the context and nav controller are only available once the fragment is
     * attached.
     */
    protected val coordinator: LoginCoordinator by lazy {
        LoginCoordinator(requireContext(), findNavController(), canNavigateUp)
    }
    protected val viewModel : LoginViewModel by sharedViewModel(
        owner = { ViewModelOwner.from(requireActivity(), requireActivity()) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoginFragmentErrorBinding.bind(view)
        binding?.scrollView?.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) {
                padding(top = false, bottom = true,)
            }
            // Insets are not consumed, so the scroll view and the button bar both receive them.
            consume(false,)
        }
        binding?.layoutButtons?.applyInsetter {
            type(ime = true, navigationBars = true, statusBars = true) {
                margin(top = false, bottom = true,)
            }
            consume(false,)
        }

        val scrollView = binding?.scrollView ?: return
        // Keeps the scrollable content clear of the bottom button bar once its height is known
        val changeListener = object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself so the button height is added only once rather than
                // on every layout pass.
                v.removeOnLayoutChangeListener(this)
                // Adds to the current padding: a padding of 24 with a 120 px bar becomes 144.
                scrollView.updatePadding(
                    bottom = v.height + scrollView.paddingBottom
                )
            }
        }

        val layoutButtons = binding?.layoutButtons ?: return
        // If the bar is already measured, its height is used at once; otherwise padding waits for
        // the first layout.
        if (ViewCompat.isLaidOut(layoutButtons) && !layoutButtons.isLayoutRequested) {
            scrollView.updatePadding(
                bottom = layoutButtons.height + scrollView.paddingBottom
            )
        } else {
            layoutButtons.addOnLayoutChangeListener(changeListener)
        }

        binding?.btnNavIcon?.run {
            visibility = if (canNavigateUp) View.VISIBLE else View.GONE
            setOnClickListener { (activity as? LoginActivity)?.let { coordinator.onClickNavigateUp(it) } }
        }
    }

    protected fun bind(
        title: Text,
        body:  Text,
        buttonPrimary: PrimaryButtonModel,
        buttonSecondary: SecondaryButtonModel? = null,
    ) {
        // The !! throws if called before onViewCreated or after onDestroyView.
        binding!!.run {
            txtTitle.load(title)
            txtBody.load(body)
            btnPrimary.bind(buttonPrimary)
            btnSecondary.apply {
                buttonSecondary?.let { bind(it) }
                visibility = if (buttonSecondary != null) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so the binding does not hold the destroyed view.
        binding = null
        super.onDestroyView()
    }
}
