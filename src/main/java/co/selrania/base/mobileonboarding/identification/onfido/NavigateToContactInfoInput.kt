/*
 * Turns a NavController into a no-argument callback that pushes the Onfido contact info input
 * destination by its route.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.navigation.MODestination

internal class NavigateToContactInfoInput(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MODestination.OnfidoContactInfoInput.route)
    }
}
