/*
 * Suspends while the itsme repository exchanges the code and state pair for user information,
 * adding no checks of its own.
 */
package co.selrania.base.domain.usecases.itsme

import co.selrania.base.data.models.itsme.ItsMeUserInfo
import co.selrania.base.data.repositories.ItsmeRepository

/**
 * Get user information.
 */
class GetItsmeUserInfoUseCase(
    private val itsmeRepository: ItsmeRepository
) {
    suspend fun execute(code: String, state: String): ItsMeUserInfo = itsmeRepository.getItsMeUserInfo(code, state)
}
