/*
 * Koin definition that builds a new AlertManager with no dependencies, ignoring both the scope and
 * any passed parameters.
 */
package co.selrania.base.core

import co.selrania.base.core.alert.AlertManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AlertManagerDefinition : (Scope, ParametersHolder) -> AlertManager {
    override fun invoke(scope: Scope, params: ParametersHolder): AlertManager {
        return AlertManager()
    }
}
