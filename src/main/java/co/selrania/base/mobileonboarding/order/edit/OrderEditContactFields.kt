/*
 * Shows the email and contact phone fields of the order edit form, each only when the view model
 * marks it editable. Each field gets a done keyboard action built by the view model and tagged
 * with that field's Editable key.
 */
package co.selrania.base.mobileonboarding.order.edit

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

@Composable
internal fun OrderEditContactFields(
    viewModel: OrderEditViewModel,
    keyboard: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    if (viewModel.isEmailEditable) {
        EmailFormField(
            viewModel.email,
            viewModel.getDoneKeyboardAction(
                keyboard,
                focusManager,
                OrderEditViewModel.Editable.Email
            )
        )
    }

    // When the phone is not editable but isGreyChannelOnfidoFlow is true, no field is drawn and
    // the value is written every time this composable runs.
    if (viewModel.isContactPhoneNumberEditable) {
        ContactPhoneNumberFormField(
            viewModel.contactPhoneNumber,
            viewModel.getDoneKeyboardAction(
                keyboard,
                focusManager,
                OrderEditViewModel.Editable.ContactPhoneNumber
            )
        )
    } else if (viewModel.isGreyChannelOnfidoFlow) {
        // The number can't be entered in this flow, so a placeholder value is filled in
        viewModel.contactPhoneNumber.onInputChanged("0000000000")
    }
}
