/*
 * Holds the editable state of a four-part address form and turns it into a verified contact
 * address. Invoking the use case marks every field to show errors and checks them, then builds a
 * ContactAddress from the chosen items and asks the domain use case of the same name to verify it.
 * Failures come back inside a Result, and the companion maps known address exceptions to title and
 * body string resources.
 */
package co.selrania.base.mobileonboarding.core

import androidx.compose.runtime.mutableStateOf

import co.selrania.base.R
import co.selrania.base.core.util.ErrorMessageRes
import co.selrania.base.data.models.address.AddressException
import co.selrania.base.data.models.address.InconsistentAddressException
import co.selrania.base.data.models.address.InvalidMunicipalityException
import co.selrania.base.data.models.address.InvalidPostalCodeException
import co.selrania.base.data.models.address.InvalidStreetException
import co.selrania.base.data.models.address.MissingAddressIDException
import co.selrania.base.data.models.address.Municipality
import co.selrania.base.data.models.address.NoMatchingAddressFoundException
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.mobileonboarding.core.addressinput.AddressInputContent

class ValidateAddressUseCase(private val validateAddressUseCase: co.selrania.base.domain.usecases.address.ValidateAddressUseCase) {
    companion object {
        /**
         * Picks a message pair by exception type. A missing address ID and a failed match share
         * one message, and any other AddressException yields null.
         */
        fun AddressException.getErrorMessage():ErrorMessageRes? {
            return if (this is InconsistentAddressException) {
                ErrorMessageRes(
                    title = R.string.mobileonboarding_manual_identification_error_inconsistentaddress_title,
                    body = R.string.mobileonboarding_manual_identification_error_inconsistentaddress_body
                )
            } else if (this is InvalidPostalCodeException) {
                ErrorMessageRes(
                    title = R.string.mobileonboarding_manual_identification_error_invalidpostalcode_title,
                    body = R.string.mobileonboarding_manual_identification_error_invalidpostalcode_body
                )
            } else if (this is InvalidMunicipalityException) {
                ErrorMessageRes(
                    title = R.string.mobileonboarding_manual_identification_error_invalidmunicipality_title,
                    body = R.string.mobileonboarding_manual_identification_error_invalidmunicipality_body
                )
            } else if (this is InvalidStreetException) {
                ErrorMessageRes(
                    title = R.string.mobileonboarding_manual_identification_error_invalidstreet_title,
                    body = R.string.mobileonboarding_manual_identification_error_invalidstreet_body
                )
            } else if (this is MissingAddressIDException || this is NoMatchingAddressFoundException) {
                ErrorMessageRes(
                    title = R.string.mobileonboarding_manual_identification_error_missingaddress_title,
                    body = R.string.mobileonboarding_manual_identification_error_missingaddress_body
                )
            } else {
                null
            }
        }
    }

    /**
     * Each content object sits in a state holder whose value is only read in this class, so edits
     * happen inside the content objects rather than by swapping them.
     */
    private val municipalityState = mutableStateOf(DropdownMenuTextFieldContent.Municipality())
    private val municipality: DropdownMenuTextFieldContent<Municipality?> get() = municipalityState.value

    private val streetState = mutableStateOf(DropdownMenuTextFieldContent.Street())
    private val street: DropdownMenuTextFieldContent<String?> get() = streetState.value

    private val houseNumberState = mutableStateOf(MyBaseFormFieldContent.HouseNumber())
    private val houseNumber: MyBaseFormFieldContent<String> get() = houseNumberState.value

    private val boxNumberState = mutableStateOf(DropdownMenuTextFieldContent.BoxNumber())
    private val boxNumber: DropdownMenuTextFieldContent<String?> get() = boxNumberState.value

    /**
     * Builds a new AddressInputContent on every read, but its parts are the same content objects,
     * so flags set through one instance show up in the next.
     */
    val address
        get() = AddressInputContent(
            municipality = municipality,
            street = street,
            houseNumber = houseNumber,
            boxNumber = boxNumber
        )

    suspend operator fun invoke(): Result<ContactAddress> {
        // Reading address once keeps validation and the ID lookup on the same set of field
        // contents.
        address.also {
            if (!validateAddressInput(it)) {
                return Result.failure(AddressRequiredFieldMissing)
            }

            return try {
                Result.success(getAddressId(it))
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }

    fun validateAddressInput(address: AddressInputContent): Boolean {
        address.apply {
            // Errors are switched on for all four fields before checking, so fields the user never
            // touched also show their problems after a submit attempt.
            municipality.showError = true
            street.showError = true
            houseNumber.showError = true
            boxNumber.showError = true
        }

        // Every field is validated, so that each one can show its own error
        val municipalityValid = address.municipality.isValid()
        val streetValid = address.street.isValid()
        val houseNumberValid = address.houseNumber.isValid()
        val boxNumberValid = address.boxNumber.isValid()

        // All four results were computed above, so the short-circuit here cannot skip any field's
        // check.
        return municipalityValid &&
                streetValid &&
                houseNumberValid &&
                boxNumberValid
    }

    private suspend fun getAddressId(address: AddressInputContent): ContactAddress {
        // requireNotNull throws if no municipality item was picked, and invoke catches that and
        // returns it as a failure.
        return (requireNotNull(address.municipality.item?.postalCode) to
                requireNotNull(address.municipality.item?.location))
            .let {
                // Street and house number must be set, while the box number may stay null; a
                // municipality, street and house number with no box gives a ContactAddress whose
                // boxNumber is null.
                val contactAddress = ContactAddress(
                    postalCode = it.first,
                    street = requireNotNull(address.street.item),
                    houseNumber = requireNotNull(address.houseNumber.output),
                    municipality = it.second,
                    boxNumber = address.boxNumber.item
                )

                val id = validateAddressUseCase.execute(contactAddress)

                // A result without a usable address ID is turned into a failure even though the
                // call itself returned normally.
                if (id.addressID.isNullOrBlank()) {
                    error("Address ID is null or blank")
                }

                // Reached only after a non-blank ID came back, so a rejected or incomplete address
                // is never reported as selected.
                validateAddressUseCase.onAddressSelected()

                // The address returned is the one from the domain use case, which carries the ID,
                // not the one built above.
                return id
            }
    }
}
