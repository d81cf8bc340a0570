/*
 * Declares a composable button API taking a modifier, click handler and row-scoped content, plus a
 * preview that wraps it in MyBaseTheme with a text label.
 */
package co.selrania.base.core.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.selrania.base.ui.compose.theme.MyBaseTheme

@Composable
fun DebugSecondaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit,
) = Unit

/**
 * Private, so only this file can use it; the click handler is empty.
 */
@Composable
private fun DebugButtonPreview() {
    MyBaseTheme(true) {
        DebugSecondaryButton(
            onClick = { },
        ) {
            Text("Debug secondary")
        }
    }
}
