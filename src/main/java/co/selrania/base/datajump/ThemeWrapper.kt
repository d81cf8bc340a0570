/*
 * Wraps composable content so it renders with LocalContentAlpha set to 1, making content fully
 * opaque regardless of the ambient alpha.
 */
package co.selrania.base.datajump

import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

private class ThemeWrapper(private val content: @Composable () -> Unit) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CompositionLocalProvider(LocalContentAlpha provides 1f) {
            content()
        }
    }
}
