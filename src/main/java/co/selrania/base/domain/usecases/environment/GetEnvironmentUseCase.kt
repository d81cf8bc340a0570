/*
 * Returns the environment the repository currently holds, adding no caching or transformation of
 * its own.
 */
package co.selrania.base.domain.usecases.environment

import co.selrania.base.domain.models.Environment
import co.selrania.base.domain.repositories.EnvironmentRepository

class GetEnvironmentUseCase(
    private val environmentRepository: EnvironmentRepository,
) {

    fun execute(): Environment {
        return environmentRepository.getEnvironment()
    }
}
