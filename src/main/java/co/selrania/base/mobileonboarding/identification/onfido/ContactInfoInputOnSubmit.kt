/*
 * Handles submitted contact info as a one-argument function: it stores the info on the
 * OnfidoViewModel, then navigates to document type selection.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.identification.onfido.contactinfo.OnfidoContactInfo
import co.selrania.base.mobileonboarding.navigation.MODestination

internal class ContactInfoInputOnSubmit(
    private val navController: NavController,
    private val viewModel: Lazy<OnfidoViewModel>
) : (OnfidoContactInfo) -> Unit {
    override fun invoke(contactInfo: OnfidoContactInfo) {
        // The info is stored before navigating, and the Lazy view model is resolved only when a
        // submit actually happens.
        viewModel.value.setContactInfo(contactInfo)
        navController.navigate(MODestination.OnfidoDocumentTypeSelection.route)
    }
}
