/*
 * Turns a NavController into a no-argument callback for the waiting screen that opens the FAQ
 * through the openFaq extension.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.navigation.openFaq

internal class OpenFaqWaiting(
    private val navController: NavController
) :
    () -> Unit {
    override fun invoke() {
        navController.openFaq()
    }
}
