/*
 * Looks up addresses for onboarding. It runs a full address search through the contact interactor
 * and offers municipality, street and box-number suggestions. Each suggestion list is fetched
 * once, cached in this instance and then ranked or filtered locally. Municipalities load once per
 * instance, streets reload when a four-character postal code changes, and box numbers reload when
 * the address hash changes. clearCachedAddressData empties every cache so the next calls fetch
 * again.
 */
package co.selrania.base.mybase.mobileonboarding

import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.mybase.mobileonboarding.exceptions.InvalidMunicipalityException
import co.selrania.base.mybase.mobileonboarding.exceptions.InvalidStreetException
import co.selrania.base.mybase.mobileonboarding.model.BoxNumber
import co.selrania.base.mybase.mobileonboarding.model.ContactAddress
import co.selrania.base.mybase.mobileonboarding.model.Municipality
import co.selrania.base.mybase.user.Language
import co.selrania.base.ocapi.contact.model.AddressVo

class AddressService(private val container: ServiceContainer) {

    /**
     * Loaded on the first call only, so a later call with another language reuses this list until
     * clearCachedAddressData runs.
     */
    private var municipalities: List<Municipality>? = null
    /**
     * Postal code that the cached streets belong to.
     */
    private var postalCode: String? = null
    private var streets: List<String>? = null
    private var boxNumbers: List<BoxNumber>? = null
    /**
     * hashCode of the ContactAddress last used to load boxNumbers; an equal hash skips the fetch.
     */
    private var addressHash: Int? = null

    suspend fun search(
        language: String,
        postalCode: String,
        street: String,
        municipality: String? = null,
        houseNumber: String? = null,
        boxNumber: String? = null
    ): AddressVo {
        // A null municipality is sent as an empty string, and the language is upper-cased, so "nl"
        // becomes "NL".
        val result = container.contactInteractor
            .suspendSearchAddress(
                boxNumber = boxNumber,
                houseNumber = houseNumber,
                language = language.uppercase(),
                municipality = municipality.orEmpty(),
                postalCode = postalCode,
                street = street
            )
        // Both error-code checks run before getOrThrow, so a failure carrying one of these codes
        // surfaces as its specific exception instead of the general failure.
        result.throwIfErrorContains(InvalidMunicipalityException, ErrorCodes.NoMunicipalityFound)
        result.throwIfErrorContains(InvalidStreetException, ErrorCodes.NoStreetFound)
        return result.getOrThrow()
    }

    suspend fun searchMunicipality(query: String? = null, language: Language = Language.NL): List<Municipality> {
        if (municipalities == null) {
            // English is requested as Dutch
            municipalities = container.addressInteractor
                .suspendGetMunicipalities(if (language == Language.EN) Language.NL else language)
                .getOrThrow()
        }

        if (!query.isNullOrBlank()) {
            // An all-digit query matches by postal code prefix, so "10" returns entries with
            // postal codes such as "1000" and "1050", sorted by postal code.
            if (query.all { it.isDigit() }) {
                return municipalities.orEmpty()
                    .filter { it.postalCode.startsWith(query, ignoreCase = true) }
                    .sortedBy { it.postalCode }
            } else {
                val exactMatches = mutableListOf<Municipality>()
                val matches = mutableListOf<Municipality>()
                val partialMatches = mutableListOf<Municipality>()
                municipalities.orEmpty().forEach {
                    // The first matching branch wins, so each municipality lands in at most one
                    // bucket. The "postalCode location" branch lets a query such as "1000 Br"
                    // match.
                    when {
                        it.location.equals(query, ignoreCase = true) -> exactMatches += it
                        "${it.postalCode} ${it.location}".startsWith(query, ignoreCase = true) -> matches += it
                        it.location.startsWith(query, ignoreCase = true) -> matches += it
                        it.location.contains(query, ignoreCase = true) -> partialMatches += it
                    }
                }

                // The buckets are joined in rank order, each sorted by postal code, and distinct
                // keeps only the first copy of an equal entry.
                return (exactMatches.sortedBy { it.postalCode } +
                    matches.sortedBy { it.postalCode } +
                    partialMatches.sortedBy { it.postalCode }).distinct()
            }
        } else {
            return municipalities.orEmpty()
        }
    }

    suspend fun searchStreetWithPostalCode(query: String?, postalCode: String): List<String> {
        // Streets are only reloaded for a complete postal code that differs from the cached one
        if (postalCode.length == 4 && postalCode != this.postalCode) {
            streets = container.addressInteractor
                .suspendGetStreetsWithPostalCode(postalCode)
                .getOrThrow()
            this.postalCode = postalCode
        }

        if (!query.isNullOrBlank()) {
            val exactMatches = mutableListOf<String>()
            val matches = mutableListOf<String>()
            val partialMatches = mutableListOf<String>()
            streets.orEmpty().forEach {
                when {
                    it.equals(query, true) -> exactMatches += it
                    it.startsWith(query, true) -> matches += it
                    it.contains(query, ignoreCase = true) -> partialMatches += it
                }
            }
            // Exact matches come first, then prefix matches, then substring matches, each sorted
            // alphabetically.
            return (exactMatches.sorted() + matches.sorted() + partialMatches.sorted()).distinct()
        } else {
            return streets.orEmpty()
        }
    }

    suspend fun searchBoxNumber(
        query: String? = null,
        address: ContactAddress,
        language: Language = Language.EN
    ): List<BoxNumber> {
        // Any change to the address that alters its hashCode triggers a new search.
        val addressHash = address.hashCode()
        if (this.addressHash != addressHash) {
            val result = search(
                language = language.value,
                postalCode = address.postalCode,
                street = address.street,
                municipality = address.municipality,
                houseNumber = address.houseNumber,
                boxNumber = address.boxNumber
            )
            // Entries for which BoxNumber.from returns null are dropped.
            boxNumbers = result.address.orEmpty().mapNotNull { BoxNumber.from(it) }

            this.addressHash = addressHash
        }

        return (if (!query.isNullOrBlank()) {
            // Matches with or without leading zeros, so query "5" matches box "005" once it is
            // trimmed to "5".
            boxNumbers.orEmpty().filter { it.boxNumber.startsWith(query, true) || it.boxNumber.trimStart('0').startsWith(query, true) }
        } else {
            boxNumbers.orEmpty()
        }).sortedBy { it.boxNumber }
    }

    /**
     * Resetting every cache forces each search method to fetch again on its next call.
     */
    fun clearCachedAddressData() {
        municipalities = null
        postalCode = null
        streets = null
        addressHash = null
        boxNumbers = null
    }

    private object ErrorCodes {
        const val NoStreetFound = "OCAPI-ERR-ODCT101"
        const val NoMunicipalityFound = "OCAPI-ERR-ODCT100"
    }
}
