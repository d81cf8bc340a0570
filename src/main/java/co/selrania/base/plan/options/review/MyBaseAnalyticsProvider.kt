/*
 * Builds a provider lambda that, each time it is invoked, resolves MyBaseAnalytics from the given
 * Koin scope using the qualifier and optional parameters.
 */
package co.selrania.base.plan.options.review

import co.selrania.base.analytics.MyBaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private fun MyBaseAnalyticsProvider(
    scope: Scope,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): () -> MyBaseAnalytics = { scope.get(qualifier, parameters) }
