/*
 * Composable body, run inside an AnimatedVisibilityScope, that renders SimActivationInput with
 * fixed arguments and wires its three callbacks to the file-level no-op lambdas.
 */
package co.selrania.base.mobileonboarding.activation.input

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

val SimActivationInputContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    SimActivationInput(
        null,
        true,
        SimActivationInputPrefillValues(null, null, null),
        navigateUp = SimActivationInputActivateSimCallback,
        openFaq = SimActivationInputOpenSettingsCallback,
        onSimDataValidated = SimActivationInputPrefillCallback
    )
}
