/*
 * Moves the shared animation state one step forward for each event: TypewriterDone leads to
 * ShowButtons, ButtonsShown to CircleExpand, and CircleExpanded to Confetti.
 */
package co.selrania.base.datajump

import androidx.compose.runtime.MutableState

private class DataJumpEventHandler(
    private val state: MutableState<DataJumpAnimationState>,
) : (DataJumpAnimationEvent) -> Unit {

    override fun invoke(event: DataJumpAnimationEvent) {
        val newState = when (event) {
            DataJumpAnimationEvent.TypewriterDone -> DataJumpAnimationState.ShowButtons
            DataJumpAnimationEvent.ButtonsShown -> DataJumpAnimationState.CircleExpand
            DataJumpAnimationEvent.CircleExpanded -> DataJumpAnimationState.Confetti
        }
        // The target ignores the current state, so a repeated or out-of-order event simply sets
        // that event's target again.
        state.value = newState
    }
}
