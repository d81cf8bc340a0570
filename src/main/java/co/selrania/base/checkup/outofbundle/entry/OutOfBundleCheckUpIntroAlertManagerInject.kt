/*
 * Resolves an AlertManager from the stored Koin scope each time it is invoked, so callers can hold
 * a plain function instead of the scope.
 */
package co.selrania.base.checkup.outofbundle.entry

import co.selrania.base.core.alert.AlertManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class OutOfBundleCheckUpIntroAlertManagerInject(
  private val scope: Scope,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> AlertManager {
  override fun invoke(): AlertManager =
      scope.get(qualifier, parameters = parameters)
}
