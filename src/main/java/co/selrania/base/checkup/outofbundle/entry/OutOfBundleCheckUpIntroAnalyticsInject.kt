/*
 * Resolves a MyBaseAnalytics from the stored Koin scope on every call, passing the optional
 * qualifier and parameter factory through unchanged.
 */
package co.selrania.base.checkup.outofbundle.entry

import co.selrania.base.analytics.MyBaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class OutOfBundleCheckUpIntroAnalyticsInject(
  private val scope: Scope,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> MyBaseAnalytics {
  override fun invoke(): MyBaseAnalytics =
      scope.get(qualifier, parameters = parameters)
}
