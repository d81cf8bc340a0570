package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Label content for a full-width button
 */
val fullButtonLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "Full Button",
    )
}
