/*
 * Delegates to the repository to restore a previously stored environment selection and returns
 * nothing.
 */
package co.selrania.base.domain.usecases.environment

import co.selrania.base.domain.repositories.EnvironmentRepository

class InitEnvironmentUseCase(
    private val environmentRepository: EnvironmentRepository,
) {
    fun execute() {
        environmentRepository.restoreEnvironment()
    }
}
