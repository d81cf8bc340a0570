/*
 * Koin definition that builds the analytics environment from the Context resolved out of the Koin
 * graph, which is the Android context registered when Koin started.
 */
package co.selrania.base.core

import android.content.Context
import co.selrania.base.analytics.MyBaseAnalyticsEnvironment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyBaseAnalyticsEnvironmentDefinition : (Scope, ParametersHolder) -> MyBaseAnalyticsEnvironment {
    override fun invoke(scope: Scope, params: ParametersHolder): MyBaseAnalyticsEnvironment {
        return MyBaseAnalyticsEnvironment(scope.get<Context>())
    }
}
