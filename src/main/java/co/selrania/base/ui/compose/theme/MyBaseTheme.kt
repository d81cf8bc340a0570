package co.selrania.base.ui.compose.theme

import androidx.compose.runtime.Composable

object MyBaseTheme {
    /**
     * Getter is composable because CompositionLocal.current only resolves during composition.
     */
    val colors: ExtendedColors
        @Composable
        get() = LocalExtendedColors.current
}
