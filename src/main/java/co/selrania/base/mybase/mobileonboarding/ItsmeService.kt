/*
 * Forwards itsme calls to the container's interactor. One builds the authentication URL for a
 * redirect and language; the other exchanges code and state for user info, unwrapped with
 * getOrThrow.
 */
package co.selrania.base.mybase.mobileonboarding

import co.selrania.base.mybase.ServiceContainer
import co.selrania.base.mybase.user.Language
import co.selrania.base.data.models.itsme.ItsMeUserInfo

class ItsmeService(private val container: ServiceContainer) {
    fun getItsMeAuthenticationUrl(
        redirectUri: String?,
        language: Language
    ): String = container.itsMeInteractor.getItsMeAuthenticationUrl(redirectUri, language)

    suspend fun getItsMeUserDetails(
        code: String?,
        state: String?
    ): ItsMeUserInfo = container.itsMeInteractor.suspendGetItsMeUserDetails(code, state).getOrThrow()
}
