/*
 * RowScope content lambda that shows one Text holding the localized string
 * mobileonboarding_activationinput_cta, so it fits any slot taking RowScope content.
 */
package co.selrania.base.mobileonboarding.activation.input

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.selrania.base.R

val SimActivationInputCtaText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.mobileonboarding_activationinput_cta))
}
