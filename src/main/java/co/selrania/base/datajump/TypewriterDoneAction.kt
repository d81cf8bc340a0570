/*
 * Reports the TypewriterDone animation event to the supplied event callback when invoked.
 */
package co.selrania.base.datajump

private class TypewriterDoneAction(
    private val onEvent: (DataJumpAnimationEvent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEvent(DataJumpAnimationEvent.TypewriterDone)
    }
}
