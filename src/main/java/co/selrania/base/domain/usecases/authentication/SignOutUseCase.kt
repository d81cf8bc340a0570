package co.selrania.base.domain.usecases.authentication

import co.selrania.base.MyBaseApp
import co.selrania.base.api.NetworkResult
import co.selrania.base.api.oidc.Oidc
import co.selrania.base.storage.tokens.TokenManager

class SignOutUseCase(
    private val app: MyBaseApp,
    private val oidc: Oidc,
    private val tokenManager: TokenManager,
) {

    suspend fun execute() {
        // invalidate the refresh token at the OIDC backend before clearing the local session
        val refreshToken = tokenManager.tokens?.refresh_token
            ?: throw Exception("No refresh token found")
        when (val result = oidc.invalidateToken(token = refreshToken)) {
            is NetworkResult.Success -> {
                tokenManager.tokens = null
                app.clearLocalData()
            }
            is NetworkResult.Error -> {
                // With a primary user the failure is rethrown and tokens and local data stay in
                // place.
                if (app.repositories.user.getPrimaryUser() != null) {
                    throw LoginException.parseNetworkError(result)
                }
                // without a primary user the local session is cleared even though invalidation failed
                tokenManager.tokens = null
                app.clearLocalData()
            }
        }
    }
}
