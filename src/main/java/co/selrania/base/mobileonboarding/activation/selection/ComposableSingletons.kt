package co.selrania.base.mobileonboarding.activation.selection

import androidx.compose.runtime.Composable

import co.selrania.base.ui.compose.theme.MyBaseIcons

/**
 * Shared chevron icon lambdas used by the rows of the SIM selection screen.
 */
object ComposableSingletons {

    /**
     * Object fields, so every composition reuses the same instances; all three draw one chevron.
     */
    internal val lambda1: @Composable () -> Unit = { MyBaseIcons.ChevronRight() }

    internal val lambda2: @Composable () -> Unit = { MyBaseIcons.ChevronRight() }

    internal val lambda3: @Composable () -> Unit = { MyBaseIcons.ChevronRight() }
}
