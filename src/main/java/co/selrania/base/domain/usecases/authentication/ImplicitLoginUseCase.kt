/*
 * Logs in through OIDC in two steps: an implicit code is fetched and exchanged for tokens, which
 * are stored in the TokenManager. Each error result is converted by
 * LoginException.parseNetworkError and thrown, so a normal return means new tokens are stored.
 */
package co.selrania.base.domain.usecases.authentication

import co.selrania.base.api.NetworkResult
import co.selrania.base.api.oidc.Oidc
import co.selrania.base.storage.tokens.TokenManager

class ImplicitLoginUseCase(
    private val oidc: Oidc,
    private val tokenManager: TokenManager,
) {

    @Throws(Exception::class)
    suspend fun fetchImplicitCode() {
        when (val result = oidc.fetchImplicitCode()) {
            is NetworkResult.Success -> fetchTokenFromImplicitCode(result.body)
            is NetworkResult.Error -> throw LoginException.parseNetworkError(result)
        }
    }

    @Throws(Exception::class)
    suspend fun fetchTokenFromImplicitCode(code: String) {
        when (val result = oidc.fetchTokenFromImplicitCode(code)) {
            is NetworkResult.Success -> {
                // Tokens are replaced only here, so a failed exchange leaves any previous tokens
                // untouched.
                tokenManager.tokens = result.body
            }
            is NetworkResult.Error -> throw LoginException.parseNetworkError(result)
        }
    }
}
