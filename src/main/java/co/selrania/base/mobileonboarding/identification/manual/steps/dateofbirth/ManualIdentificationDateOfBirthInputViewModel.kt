/*
 * Keeps the date-of-birth field in Compose state, starting empty. On request, it validates the
 * field and returns the date, or null when validation fails.
 */
package co.selrania.base.mobileonboarding.identification.manual.steps.dateofbirth

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import co.selrania.base.R
import co.selrania.base.mobileonboarding.core.MyBaseFormFieldContent
import org.threeten.bp.LocalDate

class ManualIdentificationDateOfBirthInputViewModel : ViewModel() {
    /**
     * The validator returns the required-date error string for a null date and no error otherwise.
     */
    private val dateOfBirthState = mutableStateOf(MyBaseFormFieldContent<LocalDate?>(null, validator = { dob -> if (dob == null) R.string.core_error_required_date_of_birth else null }))

    val dateOfBirth: MyBaseFormFieldContent<LocalDate?>
        get() = dateOfBirthState.value

    private fun validateDateOfBirth(): Boolean {
        // Errors are shown from this call on, so a failed check surfaces the validator's message
        // even if the field was never touched.
        dateOfBirth.showError = true
        return dateOfBirth.isValid()
    }

    fun validatedDateOfBirth(): LocalDate? {
        return if (validateDateOfBirth()) dateOfBirth.output!! else null
    }
}
