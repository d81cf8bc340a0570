/*
 * Base screen for the login flow: it binds a shared info-frame layout, pads it for the status bar,
 * navigation bar and keyboard, and passes up-navigation clicks to a coordinator. Subclasses call
 * bind with their models after onViewCreated, which registers a one-time layout listener that
 * shows the button shadow only when the content is taller than the scroll view. The binding exists
 * only between onViewCreated and onDestroyView, so bind or the listener outside that span throws
 * on the null binding.
 */
package co.selrania.base.login.view

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import co.selrania.base.R
import co.selrania.base.core.view.CoreFragment
import co.selrania.base.databinding.CoreScreenInfoframeBinding
import co.selrania.base.login.LoginCoordinator
import co.selrania.base.ui.component.button.PrimaryButtonModel
import co.selrania.base.ui.component.button.SecondaryButtonModel
import co.selrania.base.ui.component.frame.InfoFrameModel
import dev.chrisbanes.insetter.applyInsetter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

abstract class AbstractLoginFragment : CoreFragment(R.layout.core_screen_infoframe), ViewTreeObserver.OnGlobalLayoutListener {

    private var binding: CoreScreenInfoframeBinding? = null

    protected val viewModel by sharedViewModel<LoginViewModel>()

    override val drawUnderStatusBar: Boolean = true

    /**
     * Reads the flag from the fragment arguments; it is false when there are no arguments or the
     * key is missing.
     */
    private val canNavigateUp by lazy { arguments?.getBoolean("can-navigate-up") ?: false }
    /**
     * Lazy, so requireContext and findNavController run only on first use, after the fragment is
     * attached.
     */
    protected val coordinator by lazy { LoginCoordinator(requireContext(), findNavController(), canNavigateUp) }

    init {
        statusBarIsLight = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CoreScreenInfoframeBinding.bind(view).apply {

            scrollView.applyInsetter {
                type(ime = true, navigationBars = true, statusBars = true) {
                    padding(left = false, top = true, right = false, bottom = true)
                }
                // Leaves the insets unconsumed so the button row and nav icon can apply them too.
                consume(false)
            }
            layoutButtons.applyInsetter {
                type(ime = true, navigationBars = true, statusBars = true) {
                    margin(left = false, top = false, right = false, bottom = true)
                }
                consume(false)
            }
            btnNavIcon.applyInsetter {
                type(ime = true, navigationBars = true, statusBars = true) {
                    margin(left = false, top = true, right = false, bottom = false)
                }
                consume(false)
            }
            // Keep the scroll content clear of the buttons at the bottom
            layoutButtons.doOnLayout {
                // Adds the button row height to the inset padding, for example 72 when buttons are
                // 48 and the inset is 24; doOnLayout runs this once.
                scrollView.updatePadding(bottom = it.height + scrollView.paddingBottom)
            }

            btnNavIcon.apply {
                // Invisible rather than gone, so the icon keeps its space.
                isInvisible = canNavigateUp.not()
                setOnClickListener {
                    (activity as? LoginActivity)?.let { loginActivity ->
                        coordinator.onClickNavigateUp(loginActivity)
                    }
                }
            }
        }
    }

    override fun onGlobalLayout() {
        binding!!.apply {
            // Removes itself first so each bind triggers just one check.
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this@AbstractLoginFragment)
            // Negative when the content overflows, for example 800 − 1000 = −200, which shows the
            // shadow; 1000 − 800 hides it.
            val areButtonsVisible = (scrollView.measuredHeight - scrollView.getChildAt(0).height) < 0
            showButtonsShadow(areButtonsVisible)
        }
    }

    protected fun bind(
        info: InfoFrameModel,
        primaryButton: PrimaryButtonModel,
        secondaryButton: SecondaryButtonModel
    ) {
        binding!!.apply {
            infoFrame.bind(info)
            btnPrimary.bind(primaryButton)
            btnSecondary.bind(secondaryButton)

            scrollView.viewTreeObserver.addOnGlobalLayoutListener(this@AbstractLoginFragment)
        }
    }

    private fun showButtonsShadow(isShadowVisible: Boolean = true) {
        binding!!.buttonsShadow.isVisible = isShadowVisible
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold the destroyed view.
        binding = null
        super.onDestroyView()
    }
}
