/*
 * Wraps a NavController as a no-argument function that opens the FAQ through the openFaq
 * navigation extension.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.navigation.openFaq

internal class ContactInfoInputOpenFaq(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.openFaq()
    }
}
