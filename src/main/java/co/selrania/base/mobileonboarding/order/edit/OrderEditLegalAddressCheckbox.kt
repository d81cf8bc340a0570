/*
 * Shows the view model's legal-address-as-billing flag as a checkbox; taps ignore the passed value
 * and just call the view model's handler.
 */
package co.selrania.base.mobileonboarding.order.edit

import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable

@Composable
internal fun OrderEditLegalAddressCheckbox(viewModel: OrderEditViewModel) =
    Checkbox(
        checked = viewModel.useLegalAddressAsBillingAddress.value,
        onCheckedChange = { viewModel.onChangeUseLegalAddressAsBillingAddressCheckbox() }
    )
