/*
 * Suspending use case that forwards to UserRepository.getUserDetailsFromPidToken, using
 * FetchPolicy.default when no policy is passed.
 */
package co.selrania.base.domain.usecases.user

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.data.repositories.UserRepository

class GetPidUserDetailsUseCase(private val userRepository: UserRepository) {
    suspend fun execute(policy: FetchPolicy = FetchPolicy.default) = userRepository.getUserDetailsFromPidToken(policy)
}
