/*
 * Gives ButtonColumn a remembered scroll state and the two-button column from lambda3, forming the
 * secondary button preview.
 */
package co.selrania.base.ui.compose.components.button

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

internal val secondaryButtonLambda4: @Composable () -> Unit = {
   ButtonColumn(
      rememberScrollState(),
      content = ComposableSingletonsSecondaryButtonKt.lambda3
   )
}
