/*
 * Resolves MyBaseAnalytics from a Koin scope as a no-argument factory. Every call repeats the
 * lookup with the qualifier and parameters captured at construction.
 */
package co.selrania.base.mobileonboarding.identification.onfido

import co.selrania.base.analytics.MyBaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

private class SdkLaunchDialogAnalyticsProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MyBaseAnalytics {
    override fun invoke(): MyBaseAnalytics {
        // Whether each call returns a new or a shared instance depends on the Koin definition.
        return scope.get(MyBaseAnalytics::class, qualifier, parameters)
    }
}
