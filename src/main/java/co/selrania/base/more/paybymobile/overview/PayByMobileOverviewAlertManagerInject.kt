/*
 * Lets callers obtain an AlertManager lazily as a plain function: invoke() resolves it from the
 * held Koin scope with the stored qualifier and parameters.
 */
package co.selrania.base.more.paybymobile.overview

import co.selrania.base.core.alert.AlertManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PayByMobileOverviewAlertManagerInject(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): Function0<AlertManager> {
  override fun invoke(): AlertManager {
    return scope.get(AlertManager::class, qualifier,parameters)
  }
}
