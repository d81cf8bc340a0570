/*
 * Hosts a full-screen Compose overlay inside a fragment. onCreateView builds a ComposeView that
 * renders the subclass's AnimatedOverlayContent inside the inverted theme, passing it the style
 * given to the constructor, which is Primary by default. Because the Styles getters are read
 * inside that theme, they resolve against its colors and typography. Subclasses call hide to
 * remove the overlay.
 */
package co.selrania.base.core.animation.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit

import co.selrania.base.core.animation.overlay.AnimatedOverlayDefaults.Styles
import co.selrania.base.core.view.CoreFragment
import co.selrania.base.core.view.viewLifecycleScope
import co.selrania.base.ui.compose.theme.MyBaseInvertedTheme

abstract class AnimatedOverlayFragment(
    private val animatedOverlayStyle: Styles = Styles.Primary
): CoreFragment() {

    override val drawUnderStatusBar: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            id = View.generateViewId()

            // A clickable, focusable root consumes touches, so they do not reach the views
            // underneath the overlay.
            isClickable = true
            isFocusable = true

            // Ties disposal of the composition to the view tree's lifecycle rather than to the
            // view being detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MyBaseInvertedTheme {
                    AnimatedOverlayContent(animatedOverlayStyle)
                }
            }
        }
    }

    @Composable
    abstract fun AnimatedOverlayContent(
        style: Styles
    )

    protected fun hide() {
        // Waits until the scope's lifecycle is resumed before committing, so the removal is not
        // committed while the fragment is paused or stopped.
        viewLifecycleScope.launchWhenResumed {
            // Uses the activity's fragment manager, so the overlay must have been added there and
            // not to a child manager.
            requireActivity().supportFragmentManager.commit {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                remove(this@AnimatedOverlayFragment)
            }
        }
    }
}
