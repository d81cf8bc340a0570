/*
 * Resolves an AlertManager from the held Koin scope on every call, forwarding the qualifier and
 * parameters given at construction so the lookup can be deferred.
 */
package co.selrania.base.checkup.outofbundle

import co.selrania.base.core.alert.AlertManager
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class AlertManagerInject(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<AlertManager> {
    override fun invoke(): AlertManager {
      return scope.get<AlertManager>(AlertManager::class, qualifier, parameters)
    }
  }
