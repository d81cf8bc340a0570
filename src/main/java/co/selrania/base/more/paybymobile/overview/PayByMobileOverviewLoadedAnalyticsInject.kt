/*
 * Resolves MyBaseAnalytics for the loaded state on demand; the scope, qualifier and parameter
 * supplier are captured at construction and used for every invoke() call.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.analytics.MyBaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PayByMobileOverviewLoadedAnalyticsInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<MyBaseAnalytics> {
  override fun invoke(): MyBaseAnalytics {
    return scope.get(MyBaseAnalytics::class, qualifier,parameters)
  }
}
