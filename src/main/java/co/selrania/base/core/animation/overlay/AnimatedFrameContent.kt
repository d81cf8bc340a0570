/*
 * Packages a Boolean Transition as a composable that takes a Size; each invocation calls
 * AnimatedFrame on that transition with the given bounds.
 */
package co.selrania.base.core.animation.overlay

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size

import co.selrania.base.core.animation.frame.AnimatedFrame

private class AnimatedFrameContent(
    private val transition: Transition<Boolean>
) : @Composable (Size) -> Unit {

    @Composable
    override fun invoke(geometryBounds: Size) = transition.AnimatedFrame(geometryBounds)
}
