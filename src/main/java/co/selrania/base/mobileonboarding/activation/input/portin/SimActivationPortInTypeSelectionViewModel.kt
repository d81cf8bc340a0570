/*
 * Holds the chosen port-in type and the account number, and validates the number against the
 * chosen type.
 */
package co.selrania.base.mobileonboarding.activation.input.portin

import androidx.lifecycle.ViewModel
import co.selrania.base.R
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent

/**
 * The port-in type screen: the account type, and the account number a business subscription needs.
 */
class SimActivationPortInTypeSelectionViewModel : ViewModel() {

    val portInType = MyBaseFormFieldContent(initialValue = PortInType.Prepaid)

    /**
     * portInType is read at each check: "  " is an error under PostpaidBusiness but valid under
     * Prepaid.
     */
    val accountNumber = MyBaseFormFieldContent(
        initialValue = "",
        validator = { value: String ->
            if (portInType.value == PortInType.PostpaidBusiness && value.isBlank()) {
                R.string.mobileonboarding_activationportininput_accountnumber_error_required
            } else {
                null
            }
        },
    )

    fun validate(): Boolean {
        // Errors are made visible before the check runs; only the number is validated.
        accountNumber.showError = true
        return accountNumber.isValid()
    }
}
