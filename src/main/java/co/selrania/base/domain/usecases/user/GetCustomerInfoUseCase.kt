/*
 * Suspending use case that forwards straight to UserRepository.getCustomerInfo with no arguments.
 */
package co.selrania.base.domain.usecases.user

import co.selrania.base.data.repositories.UserRepository

class GetCustomerInfoUseCase(
    private val userRepository: UserRepository
) {
    suspend fun execute() = userRepository.getCustomerInfo()
}
