/*
 * Exposes three address lookups from AddressSearchRepository as suspend functions that return
 * suggestion lists for the address dropdowns. Each call logs any Exception through ExceptionLogger
 * and then rethrows it, so callers still receive the failure.
 */
package co.selrania.base.mobileonboarding.core.addressinput

import androidx.lifecycle.ViewModel

import co.selrania.base.core.ExceptionLogger
import co.selrania.base.data.models.address.Municipality
import co.selrania.base.data.models.customer.ContactAddress
import co.selrania.base.data.repositories.AddressSearchRepository

class AddressQueryViewModel(
    private val repo: AddressSearchRepository
) : ViewModel() {
    suspend fun getMunicipalitiesForQuery(
        query: String,
    ): List<Municipality> =
        try {
            repo.searchMunicipality(query)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            // Rethrowing rather than returning an empty list keeps a failed lookup distinct from a
            // search with no matches.
            throw e
        }

    suspend fun getStreetsForQuery(
        query: String,
        postalCode: String,
    ): List<String> =
        try {
            // Street results are narrowed by the given postal code as well as by the typed query.
            repo.searchStreetWithPostalCode(
                query = query,
                postalCode = postalCode,
            )
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            throw e
        }

    suspend fun getBoxNumberForQuery(
        query: String,
        address: ContactAddress,
    ): List<String> =
        try {
            // Only the boxNumber of each match is kept, so the dropdown gets plain strings.
            repo.searchBoxNumber(
                query = query,
                address = address,
            ).map { it.boxNumber }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            throw e
        }
}
