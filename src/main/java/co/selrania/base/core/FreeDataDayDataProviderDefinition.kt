/*
 * Exposes the free-data-day provider owned by MyBaseApp instead of constructing one, so every
 * consumer shares the app's instance, and the first request also creates MyBaseApp.
 */
package co.selrania.base.core

import co.selrania.base.MyBaseApp
import co.selrania.base.domain.dataproviders.FreeDataDayDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FreeDataDayDataProviderDefinition : (Scope, ParametersHolder) -> FreeDataDayDataProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): FreeDataDayDataProvider {
        return scope.get<MyBaseApp>().dataProviders.freeDataDay
    }
}
