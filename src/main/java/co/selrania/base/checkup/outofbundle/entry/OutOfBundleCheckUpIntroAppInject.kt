/*
 * Wraps a Koin scope lookup of MyBaseApp as a function, so each invocation returns whatever the
 * scope yields for the stored qualifier and parameters.
 */
package co.selrania.base.checkup.outofbundle.entry

import co.selrania.base.MyBaseApp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class OutOfBundleCheckUpIntroAppInject(
  private val scope: Scope,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> MyBaseApp {
  override fun invoke(): MyBaseApp =
      scope.get(qualifier, parameters = parameters)
}
