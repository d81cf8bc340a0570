/*
 * Groups the environment use cases behind getters that build a new instance on every access, each
 * wired to the shared repository; only the dynamic URL use case also receives the remote config
 * source.
 */
package co.selrania.base.domain.usecases.environment

import co.selrania.base.data.datasources.RemoteConfigDataSource
import co.selrania.base.domain.repositories.EnvironmentRepository

class EnvironmentUseCaseContainer(
    private val environmentRepository: EnvironmentRepository,
    private val remoteConfigDataSource: RemoteConfigDataSource,
) {

    val getEnvironmentUseCase
        get() = GetEnvironmentUseCase(environmentRepository)

    val getDynamicUrlForEnvironmentUseCase
        get() = GetDynamicUrlForEnvironmentUseCase(environmentRepository, remoteConfigDataSource)

    val initEnvironmentUseCase
        get() = InitEnvironmentUseCase(environmentRepository)

    val updateEnvironmentUseCase
        get() = UpdateEnvironmentUseCase(environmentRepository)
}
