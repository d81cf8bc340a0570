/*
 * Gives ButtonColumn a remembered scroll state and the six-button column from lambda8, forming the
 * primary button preview.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

internal val primaryButtonLambda9: @Composable () -> Unit = {
   ButtonColumn(
      rememberScrollState(),
      content = ComposableSingletonsPrimaryButtonKt.lambda8
   )
}
