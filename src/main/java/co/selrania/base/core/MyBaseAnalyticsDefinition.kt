/*
 * Koin definition that builds MyBaseAnalytics from the MyBaseAnalyticsEnvironment singleton, so
 * every analytics instance reports against the same environment object.
 */
package co.selrania.base.core

import co.selrania.base.analytics.MyBaseAnalytics
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyBaseAnalyticsDefinition : (Scope, ParametersHolder) -> MyBaseAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): MyBaseAnalytics {
        return MyBaseAnalytics(scope.get<MyBaseAnalyticsEnvironment>())
    }
}
