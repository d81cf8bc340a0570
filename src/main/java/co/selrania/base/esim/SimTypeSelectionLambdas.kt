/*
 * Holds composable lambdas for the SIM type selection UI: two draw icons (chevron and external)
 * without content descriptions, and one renders SimTypeSelection.
 */
package co.selrania.base.esim

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import co.selrania.base.R

private object SimTypeSelectionLambdas {
    val lambda1: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ico_24_chevron_right),
            contentDescription = null
        )
    }

    val lambda2: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ico_24_external),
            contentDescription = null
        )
    }
    /**
     * All three callbacks are empty, so clicks and navigation do nothing here.
     */
    val lambda3: @Composable () -> Unit = { SimTypeSelection(onESimClick = {}, onPhysicalSimClick = {}, navigateUp = {}) }
}
