package co.selrania.base.domain.usecases.address

import co.selrania.base.data.models.address.AddressVo
import co.selrania.base.data.models.address.InconsistentAddressException
import co.selrania.base.data.models.address.InvalidPostalCodeException
import co.selrania.base.data.models.address.MissingAddressIDException
import co.selrania.base.data.models.address.NoMatchingAddressFoundException
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.Language
import co.selrania.base.data.repositories.AddressSearchRepository

class ValidateAddressUseCase(private val addressSearchRepo: AddressSearchRepository, private val language: Language) {

    companion object {
        // at this moment we are only interested in the standard address format: [1-9]x[0-9]{3}
        private val BELGIAN_POSTAL_CODE_REGEX = Regex("^[1-9][0-9]{3}$")
    }

    suspend fun execute(contactAddress: ContactAddress): ContactAddress {
        // check if the postal code is valid (at this moment we don't support foreign postal codes)
        if (!BELGIAN_POSTAL_CODE_REGEX.matches(contactAddress.postalCode)) {
            // Only four digits with no leading zero pass: 1000 and 9999 match, but 0999 and 10000
            // throw before any search is made.
            throw InvalidPostalCodeException
        }

        val addressVo = addressSearchRepo.search(
            language = language.value,
            postalCode = contactAddress.postalCode,
            street = contactAddress.street,
            municipality = contactAddress.municipality,
            houseNumber = contactAddress.houseNumber,
            boxNumber = contactAddress.boxNumber
        )

        // check if all the fields are set on the base-level
        if (!ValidateAddressUseCase@this.isValid(addressVo)) {
            // Thrown when the result is not of type "Geographical Address" or any base field is
            // blank.
            throw InconsistentAddressException
        }

        // check if the most appropriate AddressVo is available and return it to the Presentation Layer
        val matchingAddressVo = findAddressForBoxNumberOrThrow(addressVo.address, contactAddress.boxNumber)

        // isValid has already checked these fields, and any null that still reaches a !! is
        // reported as InconsistentAddressException rather than a NullPointerException.
        return try {
            ContactAddress(
                addressID = matchingAddressVo.id,
                postalCode = addressVo.postalCode!!,
                municipality = addressVo.municipality!!,
                street = addressVo.street!!,
                houseNumber = addressVo.houseNumber!!,
                boxNumber = matchingAddressVo.boxNumber,
            )
        } catch (ex: NullPointerException) {
            throw InconsistentAddressException
        }
    }

    /**
     * The type must equal "Geographical Address" exactly, every base field must be non-blank, and
     * at least one nested address must have a non-blank id.
     */
    private fun isValid(addressVo: AddressVo): Boolean =
        addressVo.type == "Geographical Address"
                && addressVo.country.let { !it.isNullOrBlank() }
                && addressVo.countryCode.let { !it.isNullOrBlank() }
                && addressVo.municipality.let { !it.isNullOrBlank() }
                && addressVo.postalCode.let { !it.isNullOrBlank() }
                && addressVo.street.let { !it.isNullOrBlank() }
                && addressVo.streetId.let { !it.isNullOrBlank() }
                && addressVo.houseNumber.let { !it.isNullOrBlank() }
                && addressVo.address.let { !it.isNullOrEmpty() && it.any { address -> !address.id.isNullOrBlank() } }

    private fun findAddressForBoxNumberOrThrow(addresses: List<AddressVo>?, boxNumber: String?): AddressVo {
        val matchingAddress = if (addresses != null) {
            // if there's a box number, try matching it with an address.boxNumber. If there's no box number, select the
            // address without an address.boxNumber
            if (boxNumber.isNullOrBlank()) {
                // With no box number, only an entry whose boxNumber is null counts; an entry with
                // an empty-string boxNumber is not picked.
                addresses.find { it.boxNumber == null && !it.id.isNullOrBlank() }
            } else {
                // Exact, case-sensitive match on the box number; the first entry with a non-blank
                // id wins.
                addresses.find { it.boxNumber == boxNumber && !it.id.isNullOrBlank() }
            }
        } else {
            null
        }
        matchingAddress ?: throw NoMatchingAddressFoundException
        if (matchingAddress.id.isNullOrBlank()) throw MissingAddressIDException
        return matchingAddress
    }

    /**
     * Drops the repository's cached search data once the user has picked an address.
     */
    fun onAddressSelected() {
        addressSearchRepo.clearCachedAddressData()
    }
}
