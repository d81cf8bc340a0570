/*
 * Supplies a String callback that ignores its argument, for use as a do-nothing default.
 */
package co.selrania.base.ui.compose.components.text

internal object EmptyStringCallback : ((String) -> Unit) {
    override fun invoke(it: String) {
        // nop
    }
}
