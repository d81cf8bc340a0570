/*
 * Binds the LocalFilesRepository interface to a CachedFilesRepository built from the scope's
 * context.
 */
package co.selrania.base.core

import co.selrania.base.core.files.CachedFilesRepository
import co.selrania.base.core.files.LocalFilesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreLocalFilesRepositoryDefinition :
    (Scope, ParametersHolder) -> LocalFilesRepository {
    /**
     * invoke's inferred return type is CachedFilesRepository, which the override accepts because
     * it is a subtype of LocalFilesRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CachedFilesRepository(context = scope.get())
}
