/*
 * Wraps a NavController as a no-argument function that moves one level up the navigation
 * hierarchy.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.navigation.NavController

internal class DocumentTypeSelectionNavigateUp(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
