/*
 * Same lookup as the other analytics resolver: each invocation asks the Koin scope for
 * MyBaseAnalytics with the qualifier and parameters given at construction.
 */
package co.selrania.base.checkup.outofbundle

import co.selrania.base.analytics.MyBaseAnalytics
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class MyBaseAnalyticsInject3(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<MyBaseAnalytics> {
    override fun invoke(): MyBaseAnalytics {
      return scope.get<MyBaseAnalytics>(MyBaseAnalytics::class, qualifier, parameters)
    }
  }
