/*
 * Turns a NavController into a no-argument callback that pushes the Onfido document capture
 * destination by its route.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.navigation.MODestination

internal class NavigateToDocumentCapture(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MODestination.OnfidoDocumentCapture.route)
    }
}
