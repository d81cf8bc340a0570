/*
 * Coroutine block that fires the buttons-visible callback once, and only when the enter/exit
 * transition's current state is Visible.
 */
package co.selrania.base.datajump

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import kotlinx.coroutines.CoroutineScope

private class ButtonsVisibleCheck(
    private val animatedVisibilityScope: AnimatedVisibilityScope,
    private val onButtonsVisible: () -> Unit
) : suspend CoroutineScope.() -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // In PreEnter or PostExit the callback is skipped, and nothing waits or retries.
        if (animatedVisibilityScope.transition.currentState == EnterExitState.Visible) {
            onButtonsVisible()
        }
    }
}
