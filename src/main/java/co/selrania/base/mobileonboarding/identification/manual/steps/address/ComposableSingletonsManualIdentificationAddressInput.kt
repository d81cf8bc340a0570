/*
 * Holds one composable lambda, run in a row scope, that shows a localized button label as text.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.address

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

internal object ComposableSingletonsManualIdentificationAddressInput {
  // Label of the button that leads to the address step
  var lambda1: @Composable() (RowScope.() -> Unit) = @Composable {
    // stringResource reads the current composition's resources, so the label follows the active
    // locale.
    Text(text = stringResource(R.string.mobileonboarding_identification_manually_cta_go_to_address))
  }
}
