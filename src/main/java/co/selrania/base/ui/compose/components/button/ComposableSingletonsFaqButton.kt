/*
 * Provides a shared composable slot whose body emits no UI.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.runtime.Composable

/**
 * Unlike this package's label lambdas, it has no RowScope receiver.
 */
val faqButtonLambda1: @Composable () -> Unit = {
}
