package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Label content for a wrapped button with an icon
 */
val primaryButtonLambda4: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "Wrapped Button w/ icon",
    )
}
