/*
 * Turns a Koin scope lookup into a no-argument function, so each call asks the scope for
 * MyBaseAnalytics with the stored qualifier and parameters.
 */
package co.selrania.base.mobileonboarding.order.edit

import co.selrania.base.analytics.MyBaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class OrderEditAnalyticsProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MyBaseAnalytics {
    override fun invoke(): MyBaseAnalytics = scope.get(MyBaseAnalytics::class, qualifier, parameters)
}
