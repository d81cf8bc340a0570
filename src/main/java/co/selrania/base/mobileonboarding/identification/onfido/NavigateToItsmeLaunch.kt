/*
 * Turns a NavController into a no-argument callback that pushes the itsme launch destination by
 * its route.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.navigation.MODestination

internal class NavigateToItsmeLaunch(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate(MODestination.ItsmeLaunch.route)
    }
}
