/*
 * Resolves MyBaseAnalytics from the held Koin scope on each call, passing the stored qualifier and
 * parameters unchanged; null for either uses Koin's defaults.
 */
package co.selrania.base.checkup.outofbundle

import co.selrania.base.analytics.MyBaseAnalytics
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class MyBaseAnalyticsInject1(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<MyBaseAnalytics> {
    override fun invoke(): MyBaseAnalytics {
      return scope.get<MyBaseAnalytics>(MyBaseAnalytics::class, qualifier, parameters)
    }
  }
