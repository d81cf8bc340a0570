/*
 * Forwards both itsme calls to the API data source unchanged. The only logic it adds is unwrapping
 * the user-info result.
 */
package co.selrania.base.data.repositories

import co.selrania.base.data.datasources.ItsMeApiDataSource
import co.selrania.base.data.models.itsme.ItsMeUserInfo

class ItsmeRepository internal constructor(
    private val itsMeApiDataSource: ItsMeApiDataSource,
) {
    fun getItsMeAuthenticationUrl(redirectUri: String?): String = itsMeApiDataSource.getItsMeAuthenticationUrl(redirectUri)
    /**
     * Turns a failed data-source result into a thrown exception instead of returning it.
     */
    suspend fun getItsMeUserInfo(code: String?, state: String?): ItsMeUserInfo =
        itsMeApiDataSource.suspendGetItsMeUserDetails(code, state).getOrThrow()
}
