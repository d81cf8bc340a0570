/*
 * Reports the CircleExpanded animation event to the supplied event callback when invoked.
 */
package co.selrania.base.datajump

private class CircleExpandedAction(
    private val onEvent: (DataJumpAnimationEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEvent(DataJumpAnimationEvent.CircleExpanded)
    }
}
