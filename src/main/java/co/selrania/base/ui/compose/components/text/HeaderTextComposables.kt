/*
 * Previews HeaderText with a title and a named body argument.
 */
package co.selrania.base.ui.compose.components.text

import androidx.compose.runtime.Composable

internal val headerTextPreview: @Composable () -> Unit = {
    HeaderText("What a beautiful header", body = "With a cute little body text")
}
