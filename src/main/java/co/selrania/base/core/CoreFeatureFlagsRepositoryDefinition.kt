/*
 * Binds the FeatureFlagsRepository interface to RuntimeFeatureFlagsRepository for Koin.
 */
package co.selrania.base.core

import co.selrania.base.core.featureflag.RuntimeFeatureFlagsRepository
import co.selrania.base.data.repositories.FeatureFlagsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreFeatureFlagsRepositoryDefinition :
    (Scope, ParametersHolder) -> FeatureFlagsRepository {
    /**
     * No constructor is called: the definition hands back RuntimeFeatureFlagsRepository as it is,
     * without reading the scope or parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureFlagsRepository =
        RuntimeFeatureFlagsRepository
}
