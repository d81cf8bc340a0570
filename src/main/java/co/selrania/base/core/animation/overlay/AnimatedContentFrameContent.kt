/*
 * Wraps overlay content as a composable lambda object; invoking it inside the given
 * AnimatedVisibilityScope draws an AnimatedContentFrame with the title and spanned body in the
 * style's typographies.
 */
package co.selrania.base.core.animation.overlay

import android.text.SpannedString
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

private class AnimatedContentFrameContent(
    private val scope: AnimatedVisibilityScope,
    private val title: String,
    private val overlayStyle: AnimatedOverlayDefaults.Styles,
    private val body: SpannedString,
    private val isClosable: Boolean,
    private val animateExit: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = with(scope) {
        // The close handler is passed only when isClosable is true; otherwise null goes through,
        // so the frame gets no close callback.
        AnimatedContentFrame(
            title,
            overlayStyle.titleTypography,
            body,
            overlayStyle.bodyTypography,
            onCloseClicked = if (isClosable) animateExit else null
        )
    }
}
