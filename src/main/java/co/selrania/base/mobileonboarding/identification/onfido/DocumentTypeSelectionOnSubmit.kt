/*
 * Handles the chosen document type as a one-argument function: it records the type on the
 * OnfidoViewModel, then navigates to the terms screen.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import androidx.navigation.NavController
import co.selrania.base.mobileonboarding.identification.onfido.documenttype.OnfidoDocumentType
import co.selrania.base.mobileonboarding.navigation.MODestination

internal class DocumentTypeSelectionOnSubmit(
    private val navController: NavController,
    private val viewModel: Lazy<OnfidoViewModel>
) : (OnfidoDocumentType) -> Unit {
    override fun invoke(documentType: OnfidoDocumentType) {
        // The type is assigned before navigating, so it is already set when the terms step begins;
        // the Lazy resolves here on first use.
        viewModel.value.documentType = documentType
        navController.navigate(MODestination.OnfidoTerms.route)
    }
}
