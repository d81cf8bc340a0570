/*
 * Fetches the implicit authorization code from OIDC and unwraps it with getOrThrow.
 */
package co.selrania.base.domain.usecases.authentication

import co.selrania.base.api.oidc.Oidc

class GetImplicitAuthCodeUseCase(private val oidc: Oidc) {
    suspend fun execute(): String = oidc.fetchImplicitCode().getOrThrow()
}
