/*
 * Koin definition that builds an FddManager around the FreeDataDayDataProvider, which core wiring
 * takes from the shared MyBaseApp's data providers.
 */
package co.selrania.base.core

import co.selrania.base.domain.dataproviders.FreeDataDayDataProvider
import co.selrania.base.freedataday.FddManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FddManagerDefinition : (Scope, ParametersHolder) -> FddManager {
    override fun invoke(scope: Scope, params: ParametersHolder): FddManager {
        return FddManager(scope.get<FreeDataDayDataProvider>())
    }
}
