/*
 * Turns a NavController into a no-argument callback that moves up one screen, ignoring the result.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.navigation.NavController

internal class NavigateUpTerms(
    private val navController: NavController
) :
    () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
