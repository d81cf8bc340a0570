/*
 * Adapts a no-argument callback to a Float-taking listener, ignoring the value.
 */
package co.selrania.base.datajump

private class CircleExpandedListener(private val onCircleExpanded: () -> Unit) : (Float) -> Unit {

    override fun invoke(p: Float) {
        onCircleExpanded()
    }
}
