package co.selrania.base.data.repositories

import co.selrania.base.data.datasources.AddressLookUpApiDataSource
import co.selrania.base.data.datasources.ContactApiDataSource
import co.selrania.base.data.models.address.AddressVo
import co.selrania.base.data.models.address.BoxNumber
import co.selrania.base.data.models.address.InvalidMunicipalityException
import co.selrania.base.data.models.address.InvalidStreetException
import co.selrania.base.data.models.address.Municipality
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.models.customer.Language

/**
 * Holds a single cached result for each lookup; the caches live only as long as this instance and
 * are dropped together by clearCachedAddressData.
 */
class AddressSearchRepository(
    private val language: () -> Language,
    private val contactApiDataSource: ContactApiDataSource,
    private val addressLookUpApiDataSource: AddressLookUpApiDataSource,
) {
    private var municipalities: List<Municipality>? = null
    private var postalCode: String? = null
    private var streets: List<String>? = null
    private var addressHash: Int? = null
    private var boxNumbers: List<BoxNumber>? = null

    /**
     * Search a validated address via the API.
     *
     * @throws InvalidMunicipalityException if the municipality is invalid
     * @throws InvalidStreetException if the street is invalid
     */
    suspend fun search(
        language: String = this.language().value,
        postalCode: String,
        street: String,
        municipality: String? = null,
        houseNumber: String? = null,
        boxNumber: String? = null,
    ): AddressVo {
        val result =
            contactApiDataSource.suspendSearchAddress(
                boxNumber = boxNumber,
                houseNumber = houseNumber,
                language = language.uppercase(),
                municipality = municipality ?: "",
                postalCode = postalCode,
                street = street,
            )

        // The municipality and street validation is done by matching the API error to a specific error code.
        result.throwIfErrorContains(
            exception =
                InvalidMunicipalityException,
            value = ErrorCodes.NoMunicipalityFound,
        )

        result.throwIfErrorContains(
            exception = InvalidStreetException,
            ErrorCodes.NoStreetFound,
        )

        // The error-code checks must come before this, so those API errors surface as the
        // dedicated exceptions; any other failure is thrown unchanged here.
        return result.getOrThrow()
    }

    /**
     * Search for a municipality in cached results from the API.
     * Note that [query] search is not based on the API results.
     */
    suspend fun searchMunicipality(
        query: String? = null,
        language: Language? = this.language(),
    ): List<Municipality> {
        if (municipalities == null) {
            municipalities =
                addressLookUpApiDataSource.suspendGetMunicipalities(
                    language = language.takeUnless { it == Language.EN } ?: Language.NL,
                ).getOrThrow()
        }

        val normalizedQuery = query?.trim()
        // A blank query returns the whole cached list in API order, unsorted.
        if (normalizedQuery.isNullOrBlank()) {
            return municipalities ?: listOf()
        }

        // If the query contains only numbers, match it as a postal code.
        // Otherwise, match it as a city name.
        val onlyDigits = normalizedQuery.none { !it.isDigit() }
        return if (onlyDigits) {
            municipalities
                .orEmpty()
                .filter { it.postalCode.startsWith(normalizedQuery, ignoreCase = true) }
                .sortedBy { it.postalCode }
        } else {
            // Each municipality lands in at most one group, the first condition it meets.
            val exactMatch = mutableListOf<Municipality>()
            val startsWith = mutableListOf<Municipality>()
            val contains = mutableListOf<Municipality>()

            municipalities
                .orEmpty()
                .forEach {
                    when {
                        it.location.equals(normalizedQuery, ignoreCase = true) -> {
                            exactMatch.add(it)
                        }

                        "${it.postalCode} ${it.location}".startsWith(normalizedQuery, ignoreCase = true) -> {
                            startsWith.add(it)
                        }

                        it.location.startsWith(normalizedQuery, ignoreCase = true) -> {
                            startsWith.add(
                                it,
                            )
                        }

                        it.location.contains(normalizedQuery, ignoreCase = true) -> {
                            contains.add(it)
                        }
                    }
                }

            (
                exactMatch.sortedBy { it.postalCode } +
                    startsWith.sortedBy { it.postalCode } +
                    contains.sortedBy { it.postalCode }
            ).distinct()
        }
    }

    /**
     * Search for a street in the cached results from the API.
     * It will return a list with exact matches, then those that start with the given string, then those that contain the string.
     * These are sorted alphabetically.
     */
    suspend fun searchStreetWithPostalCode(
        query: String?,
        postalCode: String,
    ): List<String> {
        // Streets are fetched only for a 4-character postal code that differs from the cached one;
        // any other input reuses the previous list, which may belong to another postal code.
        if (postalCode.length == 4 && this.postalCode != postalCode) {
            // Only call the API if the postal code is valid
            streets =
                addressLookUpApiDataSource.suspendGetStreetsWithPostalCode(postalCode = postalCode)
                    .getOrThrow()
            this.postalCode = postalCode
        }

        val normalizedQuery = query?.trim()
        if (normalizedQuery.isNullOrBlank()) {
            return streets ?: listOf()
        }

        val exactMatch = mutableListOf<String>()
        val startsWith = mutableListOf<String>()
        val contains = mutableListOf<String>()

        streets
            .orEmpty()
            .forEach {
                when {
                    it.equals(normalizedQuery, ignoreCase = true) -> {
                        exactMatch.add(it)
                    }

                    it.startsWith(normalizedQuery, ignoreCase = true) -> {
                        startsWith.add(it)
                    }

                    it.contains(normalizedQuery, ignoreCase = true) -> {
                        contains.add(it)
                    }
                }
            }

        // Each group is sorted on its own; distinct keeps the first occurrence, so an entry stays
        // in its highest-ranked group.
        return (exactMatch.sorted() + startsWith.sorted() + contains.sorted()).distinct()
    }

    /**
     * Searches for the current address via the API.
     * The results are filtered based on the given [query].
     */
    suspend fun searchBoxNumber(
        query: String? = null,
        address: ContactAddress,
    ): List<BoxNumber> {
        val addressHash = this.addressHash
        val hashCode = address.hashCode()

        // The cache is keyed by the address hashCode; an address with the same hash reuses the
        // stored box numbers without an API call.
        if (addressHash == null || addressHash != hashCode) {
            this.boxNumbers =
                search(
                    postalCode = address.postalCode,
                    street = address.street,
                    municipality = address.municipality,
                    houseNumber = address.houseNumber,
                    boxNumber = address.boxNumber,
                ).address
                    .orEmpty()
                    .mapNotNull { BoxNumber.from(it) }
            this.addressHash = address.hashCode()
        }

        val results = this.boxNumbers
        val normalizedQuery = query?.trim()

        val filtered =
            if (normalizedQuery.isNullOrBlank()) {
                results.orEmpty()
            } else {
                results.orEmpty().filter {
                    // Leading zeros are ignored as a second option, so query "2" matches box
                    // "002".
                    it.boxNumber.startsWith(normalizedQuery, ignoreCase = true) ||
                        it.boxNumber.trimStart('0').startsWith(normalizedQuery, ignoreCase = true)
                }
            }

        // Sorting compares strings, so "10" comes before "2".
        return filtered
            .sortedBy { it.boxNumber }
    }

    // Clears all cached lookup results
    fun clearCachedAddressData() {
        municipalities = null
        postalCode = null
        streets = null
        addressHash = null
        boxNumbers = null
    }

    private object ErrorCodes {
        const val NoMunicipalityFound = "OCAPI-ERR-ODCT100"

        const val NoStreetFound = "OCAPI-ERR-ODCT101"
    }
}
