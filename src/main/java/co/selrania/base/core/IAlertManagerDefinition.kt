/*
 * Binds the IAlertManager interface to the already-registered AlertManager singleton, so code
 * injecting the interface and code injecting the class share one alert manager.
 */
package co.selrania.base.core

import co.selrania.base.core.alert.AlertManager
import co.selrania.base.core.alert.IAlertManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IAlertManagerDefinition : (Scope, ParametersHolder) -> IAlertManager {
    override fun invoke(scope: Scope, params: ParametersHolder): IAlertManager {
        return scope.get<AlertManager>()
    }
}
