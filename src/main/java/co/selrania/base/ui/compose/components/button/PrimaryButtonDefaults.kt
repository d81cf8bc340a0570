package co.selrania.base.ui.compose.components.button

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable

object PrimaryButtonDefaults {
    /**
     * Used to define the [ButtonColors] for primary buttons; the disabled state uses the secondary color.
     */
    @Composable
    fun buttonColors(): ButtonColors {
        // Only the disabled colors are overridden, so enabled colors keep the Material defaults.
        // The content color comes from contentColorFor so it matches the secondary background.
        return ButtonDefaults.buttonColors(
            disabledBackgroundColor = MaterialTheme.colors.secondary,
            disabledContentColor = contentColorFor(MaterialTheme.colors.secondary),
        )
    }
}
