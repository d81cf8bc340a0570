/*
 * Wraps UserRepository.getActiveUserDetails as a use case that returns its MyBaseFlow of UserInfo,
 * using cache-else-network unless the caller passes another FetchPolicy.
 */
package co.selrania.base.domain.usecases.user

import co.selrania.base.api.core.FetchPolicy
import co.selrania.base.core.flow.MyBaseFlow
import co.selrania.base.data.models.customer.UserInfo
import co.selrania.base.data.repositories.UserRepository

class GetActiveUserInfoUseCase(
    private val userRepository: UserRepository
) {
    fun execute(policy: FetchPolicy = FetchPolicy.CACHE_ELSE_NETWORK): MyBaseFlow<UserInfo> =
        userRepository.getActiveUserDetails(policy)
}
