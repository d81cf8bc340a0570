/*
 * Plays the enter transition the first time the item composes, because visibility starts false and
 * targets true at once. A new key rebuilds that state and replays the enter. Content receives the
 * receiver and the visibility transition so it can animate its own parts.
 */
package co.selrania.base.checkup.outofbundle.common.animations

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun <T> T.AnimatedItem(
    key: Any? = null,
    enter: EnterTransition = EnterTransition.None,
    exit: ExitTransition = ExitTransition.None,
    content: @Composable (T, Transition<EnterExitState>) -> Unit
) {
    // Creates a MutableTransitionState, initialized to 'false', and updates it to 'true'
    val state = remember(key) { MutableTransitionState(false).apply { targetState = true } }
    AnimatedVisibility(visibleState = state, enter = enter, exit = exit) {
        // The receiver is named explicitly because, inside AnimatedVisibility, "this" is its
        // scope, which is what supplies transition.
        content(this@AnimatedItem, transition)
    }
}
