/*
 * Passes the redirect URI straight to the itsme repository and returns whatever authentication URL
 * value it produces.
 */
package co.selrania.base.domain.usecases.itsme

import co.selrania.base.data.repositories.ItsmeRepository

/**
 * Get authentication URL.
 */
class GetItsmeAuthenticationUrlUseCase(
    private val itsmeRepository: ItsmeRepository
) {
    fun execute(redirectUri: String) = itsmeRepository.getItsMeAuthenticationUrl(redirectUri)
}
