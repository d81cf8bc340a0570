/*
 * Passes the chosen environment to the repository's setter, the write side of the getEnvironment
 * reads done by the other environment use cases.
 */
package co.selrania.base.domain.usecases.environment

import co.selrania.base.domain.models.Environment
import co.selrania.base.domain.repositories.EnvironmentRepository

class UpdateEnvironmentUseCase(
    private val environmentRepository: EnvironmentRepository,
) {
    fun execute(environment: Environment) {
        environmentRepository.setEnvironment(environment = environment)
    }
}
